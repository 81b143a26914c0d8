/* Stand-in for Play services' renamed task completion source, as TaggedHolder.sendTelemetry completes it: it completes its future. */
package app.appset;

import java.util.concurrent.CompletableFuture;

public class AppSetIdTask {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public void complete(Object value) {
        result.complete(value);
    }
}
