/* The gallery's video view, with only what DispatchRunnable (kind 5) calls (requestLayout, from View). */
package com.fenvaro.photos.gallery.simple.widget.video;

import android.content.Context;
import android.view.View;

public class GalleryVideoView extends View {
    public GalleryVideoView(Context context) {
        super(context);
    }
}
