/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (a capture-session state callback that forwards to another), as DispatchRunnable2 (kind 17) forwards a prepared surface. */
package callbacks;

import android.hardware.camera2.CameraCaptureSession;

public class SessionCallbackAdapter {
    public final CameraCaptureSession.StateCallback delegate;

    public SessionCallbackAdapter(CameraCaptureSession.StateCallback delegate) {
        this.delegate = delegate;
    }
}
