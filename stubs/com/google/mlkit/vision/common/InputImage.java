/* Stand-in for ML Kit face detection (a model that cannot run here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;
    public final int rotationDegrees;

    private InputImage(Bitmap bitmap, int rotationDegrees) { this.bitmap = bitmap; this.rotationDegrees = rotationDegrees; }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) { return new InputImage(bitmap, rotationDegrees); }
}
