/* Stand-in for CameraX's renamed Logger, as DispatchRunnable2 (kind 7) and TaggedHolder's feature-combination branch log through it. */
package logging;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
