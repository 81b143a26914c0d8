/* Stand-in for a renamed library future holder, as DispatchRunnable2 (kind 10) waits on its future. */
package futures;

import java.util.concurrent.Future;

public class CancellableTask {
    public final Future future;

    public CancellableTask(Future future) {
        this.future = future;
    }
}
