/* Stand-in for MediaPipe's face detector result, as TaggedDelegate builds it. */
package app.facedetect;

import java.util.List;

public class DetectionResult implements app.vision.TaskResult {
    public final List detections;
    public final long timestampMs;

    private DetectionResult(List detections, long timestampMs) {
        this.detections = detections;
        this.timestampMs = timestampMs;
    }

    public static DetectionResult create(List detections, long timestampMs) {
        return new DetectionResult(detections, timestampMs);
    }
}
