/* Stand-in for ML Kit face detection (a model that cannot run here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mlkit.vision.face;

public final class FaceDetection {
    private FaceDetection() {}

    public static FaceDetector getClient() { return new FaceDetector(); }
}
