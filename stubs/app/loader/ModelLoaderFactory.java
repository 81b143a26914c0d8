/* Stand-in for Glide's ModelLoaderFactory, as TaggedDelegate implements it. */
package app.loader;

public interface ModelLoaderFactory {
    ModelLoader build(LoaderRegistry registry);
}
