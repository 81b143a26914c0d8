/* Stand-in for Glide's AssetLoader.AssetFetcherFactory, as TaggedDelegate implements it. */
package app.loader;

import android.content.res.AssetManager;

public interface AssetFetcherFactory {
    com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assets, String path);
}
