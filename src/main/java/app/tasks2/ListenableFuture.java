/*
 * Declares a Future that also runs listeners on a given executor.
 */
package app.tasks2;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V>
extends Future<V> {
    public void addListener(Runnable listener, Executor executor);
}
