/* Stand-in for a renamed library connection pool timed in a unit, as TaggedHolder (kind 18) builds it. */
package app.connection;

import java.util.concurrent.TimeUnit;

import app.scheduling.TaskScheduler;

public class TimedPool {
    public final TaskScheduler scheduler;
    public final TimeUnit unit;

    public TimedPool(TaskScheduler scheduler, TimeUnit unit) {
        this.scheduler = scheduler;
        this.unit = unit;
    }
}
