/* Stand-in for a library selection tracker, as DispatchRunnable (kind 23) notifies it. */
package selection;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class SelectionTracker {
    public final Store store = new Store();
    public Collection<Object> selectedKeys;

    public abstract void reset();

    public static class Store {
        public final Object lock = new Object();
        public final Map<Object, Object> map = new HashMap<>();

        public void notifyChanged(Object value) {
        }
    }
}
