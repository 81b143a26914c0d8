/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (the pending capture requests), as DispatchRunnable2 (kind 18) removes a finished one. */
package monitor;

import java.util.ArrayList;
import java.util.List;

public class RequestMonitor {
    public final List pending = new ArrayList();
}
