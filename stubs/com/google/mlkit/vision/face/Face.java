/* Stand-in for ML Kit face detection (a model that cannot run here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mlkit.vision.face;

import android.graphics.Rect;

public final class Face {
    private final Rect boundingBox;

    Face(Rect boundingBox) { this.boundingBox = boundingBox; }

    public Rect getBoundingBox() { return boundingBox; }

    public float getHeadEulerAngleZ() { return 0f; }
}
