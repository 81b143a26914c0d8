/* Stand-in for concurrent-futures' CallbackToFutureAdapter.Completer (not in the build), as DispatchRunnable2 (kinds 8, 9) completes it: it completes its future. */
package futures;

import java.util.concurrent.CompletableFuture;

public class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
