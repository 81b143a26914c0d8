/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (the session's capture callbacks and their executors), as DispatchRunnable2 (kind 15) adds one. */
package preview;

import android.util.ArrayMap;

import java.util.HashSet;

public class CallbackRegistry {
    public final HashSet callbacks = new HashSet();
    public final ArrayMap executors = new ArrayMap();
}
