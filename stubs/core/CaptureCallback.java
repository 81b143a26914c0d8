/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (a capture callback), as DispatchRunnable2 (kind 15) registers it. */
package core;

public interface CaptureCallback {
    void onCaptureCompleted();
}
