/* Stand-in for Guava's Futures.immediateFuture, as TaggedDelegate calls it. */
package app.tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class FutureUtils {
    public static app.tasks2.ListenableFuture immediateFuture(final Object value) {
        return new app.tasks2.ListenableFuture() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                // Unlike Guava, which logs and swallows a RuntimeException thrown by the executor,
                // this stub lets it reach the caller.
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterrupt) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Object get() {
                return value;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) {
                return value;
            }
        };
    }
}
