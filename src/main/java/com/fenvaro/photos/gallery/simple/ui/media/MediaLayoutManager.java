/* The gallery's media grid layout manager: scrolling is switched off while ScaleRecyclerView handles a pinch and on again after it (DispatchRunnable kind 2). */
package com.fenvaro.photos.gallery.simple.ui.media;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class MediaLayoutManager extends GridLayoutManager {
    public boolean scrollEnabled = true;

    public MediaLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
