/* Stand-in for Play services' renamed app-set-id task, as s_2.onSuccess tells its delegate the work is done. */
package appset;

import java.util.concurrent.CountDownLatch;

public class AppSetIdTask {
    /** Released once when the task is done. */
    public static class Delegate {
        public final CountDownLatch done = new CountDownLatch(1);

        public void notifyDone() {
            done.countDown();
        }
    }

    public final Delegate delegate = new Delegate();
}
