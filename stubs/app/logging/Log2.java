/* Stand-in for a renamed CameraX internal (camera-core is not in the build) (its logger), as TaggedHolder's feature-combination branch logs through it. */
package app.logging;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
