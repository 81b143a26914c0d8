/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (the owner of the scheduled actions, in order), as b_2's cancel branch removes an action from it. */
package t;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class TargetWrapper {
    public final Object actionsLock = new Object();
    public final LinkedHashSet<ScheduledAction> actions = new LinkedHashSet<>();

    /** The actions in order, as a copy. */
    public ArrayList<ScheduledAction> getActions() {
        synchronized (actionsLock) {
            return new ArrayList<>(actions);
        }
    }
}
