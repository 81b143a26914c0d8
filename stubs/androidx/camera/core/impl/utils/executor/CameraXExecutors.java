/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private CameraXExecutors() {}

    public static Executor mainThreadExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
