/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (the event store with its worker), as s_2's event branch (kind 8) queues events on it. */
package app.analytics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EventDatabase {
    /** Runs the queued work in order on one thread. */
    public static final class Worker {
        private final Executor executor = Executors.newSingleThreadExecutor();

        public void enqueue(Runnable task) {
            executor.execute(task);
        }
    }

    public final AppMeasurementImpl appMeasurement;
    private final Worker worker = new Worker();

    public EventDatabase(AppMeasurementImpl appMeasurement) {
        this.appMeasurement = appMeasurement;
    }

    public Worker getWorker() {
        return worker;
    }
}
