/* The gallery's media grid layout manager, with only what ScaleRecyclerView's pinch handling (DispatchRunnable kind 2) sets. */
package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MediaLayoutManager extends GridLayoutManager {
    public boolean scaleEnded;

    public MediaLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
