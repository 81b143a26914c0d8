/* Stand-in for a renamed WorkManager internal (the work processor's bookkeeping) (the running work items by id and the listeners), as DispatchRunnable2 (kinds 10, 11) updates it. */
package worker;

import java.util.ArrayList;
import java.util.HashMap;

import model.ResourceHolder;

public class ContainerRegistry {
    public static final String TAG = "Processor";
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList();
    private final HashMap<String, ContainerEntry> running = new HashMap<>();
    /** Started tokens and their runtime extras, in start order. */
    public final ArrayList<Object[]> started = new ArrayList<>();

    public ContainerEntry find(String id) {
        return running.get(id);
    }

    public void put(String id, ContainerEntry entry) {
        running.put(id, entry);
    }

    public void remove(String id) {
        running.remove(id);
    }

    public void start(StartToken token, ResourceHolder extras) {
        synchronized (lock) {
            started.add(new Object[]{token, extras});
        }
    }
}
