/* Stand-in for Glide's ModelLoader, as TaggedDelegate builds it. */
package app.loader;

public interface ModelLoader {
}
