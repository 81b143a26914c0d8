/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its logger), as b_2's session branch (kind 8) logs through it. */
package l7;

import android.util.Log;

public class N_2 {
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void f(String message) {
            Log.println(priority, "FA", message);
        }

        public void g(Object value, String message) {
            Log.println(priority, "FA", message + ", " + value);
        }
    }

    public final Level z0 = new Level(Log.VERBOSE);
}
