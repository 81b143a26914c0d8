/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (a CaptureConfig). */
package G;

import android.util.Range;

import java.util.ArrayList;
import java.util.List;

public class L_2 {
    public static final f_2 i = new f_2("camerax.core.captureConfig.rotation", null);
    public static final f_2 j = new f_2("camerax.core.captureConfig.jpegQuality", null);

    public final List<T_2> a = new ArrayList<>();
    public n0_2 b = new n0_2();
    public int c;
    public Object g;
    public Result h;
    public Range<Integer> expectedFrameRateRange = j_2.h;
    public int previewStabilizationMode;
    public int videoStabilizationMode;

    public Range<Integer> a() {
        return expectedFrameRateRange;
    }

    public int c() {
        return previewStabilizationMode;
    }

    public int d() {
        return videoStabilizationMode;
    }

    /** A camera capture result; l() gives the platform result. */
    public interface Result {
        Object l();
    }
}
