/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (the unspecified frame-rate range). */
package G;

import android.util.Range;

public final class j_2 {
    public static final Range<Integer> h = new Range<>(0, 0);

    private j_2() {
    }
}
