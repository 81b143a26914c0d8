/* Stand-in for Glide's ByteArrayLoader, as TaggedDelegate builds it. */
package app.loader;

public class ByteFetcherLoader implements ModelLoader {
    public final Object converter;

    public ByteFetcherLoader(Object converter) {
        this.converter = converter;
    }
}
