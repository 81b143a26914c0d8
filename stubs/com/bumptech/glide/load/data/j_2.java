/* Stand-in for Glide's AssetPathFetcher, as TaggedDelegate builds it under this renamed name. */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class j_2 implements e_2 {
    public final AssetManager assets;
    public final String path;

    public j_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
    }
}
