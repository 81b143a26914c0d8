/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (one log channel), as s_2's log dispatch (kind 7) writes through it. */
package logging;

import android.util.Log;

public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logArg(Object arg, String message) {
        Log.println(priority, "FA", message + ", " + arg);
    }

    public void logTwoArgs(String message, Object a, Object b) {
        Log.println(priority, "FA", message + ", " + a + ", " + b);
    }

    public void logThreeArgs(String message, Object a, Object b, Object c) {
        Log.println(priority, "FA", message + ", " + a + ", " + b + ", " + c);
    }
}
