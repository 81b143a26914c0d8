/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (the image-capture pipeline), as DispatchRunnable2 (kind 0) hands it a request: it keeps the requests in order with the callback of each. */
package app.capture;

import java.util.ArrayList;

import imaging.ProcessingRequest;

public class CaptureUseCase {
    public final ArrayList<Object[]> requests = new ArrayList<>();

    public void process(ProcessingRequest request, Object callback) {
        requests.add(new Object[]{request, callback});
    }
}
