/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public final class BitmapImageBuilder {
    private final Bitmap bitmap;

    public BitmapImageBuilder(Bitmap bitmap) { this.bitmap = bitmap; }

    public MPImage build() { return new MPImage(bitmap); }
}
