/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.tasks.vision.facedetector;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports at most one face box per frame, from findFace, straight to the result listener.
 */
public final class FaceDetector implements AutoCloseable {
    private final FaceDetectorOptions options;
    private boolean closed;

    private FaceDetector(FaceDetectorOptions options) { this.options = options; }

    public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) { return new FaceDetector(options); }

    /** Live-stream detection: the result goes to the options' result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
        // Runs the listener on the calling thread, with no LIVE_STREAM mode or rising-timestamp
        // check as MediaPipe makes.
        if (closed) {
            throw new IllegalStateException("FaceDetector is closed");
        }
        List<RectF> boxes = new ArrayList<>();
        Rect box = com.google.mlkit.vision.face.FaceDetector.findFace(image.bitmap);
        if (box != null) {
            boxes.add(new RectF(box));
        }
        if (options.resultListener != null) {
            options.resultListener.run(new FaceDetectorResult(boxes, timestampMs), image);
        }
    }

    @Override
    public void close() { closed = true; }

    public static final class FaceDetectorOptions {
        final OutputHandler.ResultListener<FaceDetectorResult, MPImage> resultListener;

        FaceDetectorOptions(OutputHandler.ResultListener<FaceDetectorResult, MPImage> resultListener) { this.resultListener = resultListener; }

        public static Builder builder() { return new Builder(); }

        public static final class Builder {
            private OutputHandler.ResultListener<FaceDetectorResult, MPImage> resultListener;
            /**
             * Ignored here, as are confidence, running mode and error listener.
             */
            public Builder setBaseOptions(BaseOptions options) { return this; }
            public Builder setMinDetectionConfidence(float confidence) { return this; }
            public Builder setRunningMode(RunningMode mode) { return this; }
            public Builder setResultListener(OutputHandler.ResultListener<FaceDetectorResult, MPImage> listener) { this.resultListener = listener; return this; }
            public Builder setErrorListener(ErrorListener listener) { return this; }
            public FaceDetectorOptions build() { return new FaceDetectorOptions(resultListener); }
        }
    }
}
