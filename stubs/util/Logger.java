/* Stand-in for WorkManager's renamed Logger, as DispatchRunnable2 (kind 10) logs through it. */
package util;

import android.util.Log;

public class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
