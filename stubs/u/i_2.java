/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (CameraCharacteristicsCompat), as b_2.k reads the dynamic-range profiles through it. */
package u;

import android.hardware.camera2.CameraCharacteristics;

public class i_2 {
    public final CameraCharacteristics characteristics;

    public i_2(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
