/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (the API 33 dynamic-range holder), as b_2.k wraps the camera's profiles in it. */
package v;

import android.hardware.camera2.params.DynamicRangeProfiles;

public class c_2 {
    public final DynamicRangeProfiles profiles;

    public c_2(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }
}
