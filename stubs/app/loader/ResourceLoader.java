/* Stand-in for Glide's asset and resource loaders, as TaggedDelegate builds them. */
package app.loader;

import android.content.res.AssetManager;
import android.content.res.Resources;

public class ResourceLoader implements ModelLoader {
    public final Object source;
    public final Object next;

    public ResourceLoader(AssetManager assets, int kind, Object factory) {
        this.source = assets;
        this.next = factory;
    }

    public ResourceLoader(Resources resources, ModelLoader uriLoader) {
        this.source = resources;
        this.next = uriLoader;
    }
}
