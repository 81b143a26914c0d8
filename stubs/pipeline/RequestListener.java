/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (a capture request listener), as DispatchRunnable2 (kind 18) logs it. */
package pipeline;

public interface RequestListener {
}
