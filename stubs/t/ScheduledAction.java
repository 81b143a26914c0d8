/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (a scheduled capture action: its held resources, its task and its owner), as b_2's cancel branch ends it. */
package t;

import java.util.ArrayList;
import java.util.List;

public class ScheduledAction {
    /** The action's task: c() cancels it. */
    public static class Task {
        public boolean cancelled;

        public void c() {
            cancelled = true;
        }
    }

    public final Object lock = new Object();
    public List disposables = new ArrayList();
    public final Task task = new Task();
    public final TargetWrapper owner;

    public ScheduledAction(TargetWrapper owner) {
        this.owner = owner;
    }
}
