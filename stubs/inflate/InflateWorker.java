/* Stand-in for androidx AsyncLayoutInflater's InflateThread (private in the library), as the default branch of the merged app.imageview.MessageHandler returns a request to its pool. */
package inflate;

import androidx.core.util.Pools;

public class InflateWorker {
    public final Pools.SynchronizedPool<LayoutRequest> requestPool = new Pools.SynchronizedPool<>(10);
}
