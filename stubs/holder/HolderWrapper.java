/* Stand-in for a library holder of releasable resources, as DispatchRunnable (kind 21) releases them. */
package holder;

import java.util.Map;

public class HolderWrapper {
    public Map<Object, compat.ResourceHolder.Releasable> resourceMap;
}
