/* Stand-in for a renamed library scheduler, as TaggedHolder (kind 18) builds a timed pool on its shared instance: it runs delayed tasks on one thread. */
package app.scheduling;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class TaskScheduler {
    public static final TaskScheduler shared = new TaskScheduler();
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private TaskScheduler() {
    }
}
