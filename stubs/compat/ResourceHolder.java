/* Stand-in for a library holder of releasable resources, as DispatchRunnable (kind 19) releases them. */
package compat;

import java.util.Map;

public class ResourceHolder {
    public Map<Object, Releasable> resourceMap;

    public interface Releasable {
        void release();
    }
}
