/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (a still-capture processing request), as DispatchRunnable2 (kind 0) passes it to the capture use case. */
package imaging;

public class ProcessingRequest {
    public final int requestId;

    public ProcessingRequest(int requestId) {
        this.requestId = requestId;
    }
}
