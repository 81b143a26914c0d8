/* Stand-in for CameraX camera2's renamed API 28 CameraCaptureSessionCompat implementation, as s_2 (kind 15) wraps a session in it. */
package camerasession;

import android.hardware.camera2.CameraCaptureSession;

public class SessionImplApi28 {
    public final CameraCaptureSession session;
    public final Object compatExecutor;

    public SessionImplApi28(CameraCaptureSession session, Object compatExecutor) {
        this.session = session;
        this.compatExecutor = compatExecutor;
    }
}
