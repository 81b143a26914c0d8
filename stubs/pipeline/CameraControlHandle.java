/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (the camera control), as DispatchRunnable2 (kind 15) reaches its callback registry. */
package pipeline;

import preview.CallbackRegistry;

public class CameraControlHandle {
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();
}
