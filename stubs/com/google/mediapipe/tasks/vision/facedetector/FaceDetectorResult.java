/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.tasks.vision.facedetector;

import android.graphics.RectF;
import java.util.List;

public final class FaceDetectorResult {
    private final List<RectF> boxes;
    private final long timestampMs;

    FaceDetectorResult(List<RectF> boxes, long timestampMs) { this.boxes = boxes; this.timestampMs = timestampMs; }

    /** The face boxes, in the frame's pixels. */
    public List<RectF> boundingBoxes() { return boxes; }

    public long timestampMs() { return timestampMs; }
}
