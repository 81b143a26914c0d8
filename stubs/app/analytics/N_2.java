/* Stand-in for a renamed Google Analytics for Firebase measurement internal (play-services-measurement is not in the build) (its logger), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package app.analytics;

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

        public void h(String message, Object a, Object b) {
            Log.println(priority, "FA", message + ", " + a + ", " + b);
        }

        public void i(String message, Object a, Object b, Object c) {
            Log.println(priority, "FA", message + ", " + a + ", " + b + ", " + c);
        }
    }

    public final Level u0 = new Level(Log.WARN);
    public final Level r0 = new Level(Log.ERROR);
    public final Level y0 = new Level(Log.VERBOSE);

    public static l7.M_2 j1(String value) {
        return new l7.M_2(value);
    }
}
