/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public final class MPImage {
    public final Bitmap bitmap;

    MPImage(Bitmap bitmap) { this.bitmap = bitmap; }

    public int getWidth() { return bitmap.getWidth(); }

    public int getHeight() { return bitmap.getHeight(); }
}
