/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (the standard-dynamic-range-only default), as b_2.k returns it when the camera reports no profiles. */
package v;

import com.google.android.material.internal.b_2;

public final class d_2 {
    /** Dynamic ranges of a camera that supports only standard dynamic range. */
    public static final b_2 a = new b_2(18, null);

    private d_2() {
    }
}
