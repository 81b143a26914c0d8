/* Stand-in for Glide's MultiModelLoaderFactory, as TaggedDelegate asks it for a loader. */
package app.loader;

public interface LoaderRegistry {
    ModelLoader build(Class<?> model, Class<?> data);
}
