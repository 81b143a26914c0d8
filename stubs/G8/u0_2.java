/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (its Logger). */
package G8;

import android.util.Log;

public final class u0_2 {
    private u0_2() {
    }

    public static void f(String tag, String message) {
        Log.d(tag, message);
    }

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    /** Logger.e, as app.clothes.editor.TaskWrapper's camera branch calls it. */
    public static void i(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
