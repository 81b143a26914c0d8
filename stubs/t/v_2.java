/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (Camera2CameraImpl), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package t;

import android.util.Log;
import java.util.ArrayList;
import java.util.Collection;

public class v_2 {
    public static final class Configs {
        private final ArrayList<Object> configs = new ArrayList<>();

        @SuppressWarnings("rawtypes")
        public Collection B() {
            return configs;
        }
    }

    public static final class State {
        public int b;
    }

    public final Configs X = new Configs();
    public final State D0 = new State();
    public int V0;
    public Object w0;

    public void u(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", message, throwable);
    }

    public void F(int state, Object error, boolean notify) {
        V0 = state;
    }

    public void E() {
    }

    public void G(int state) {
        V0 = state;
    }
}
