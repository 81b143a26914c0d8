/* Stand-in for CameraX camera2's renamed base CameraCaptureSessionCompat implementation, as s_2 (kind 15) wraps a session with its handler in it below API 28. */
package common;

import android.hardware.camera2.CameraCaptureSession;

public class SessionImplBase {
    public final CameraCaptureSession session;
    public final Object compatExecutor;

    public SessionImplBase(CameraCaptureSession session, Object compatExecutor) {
        this.session = session;
        this.compatExecutor = compatExecutor;
    }
}
