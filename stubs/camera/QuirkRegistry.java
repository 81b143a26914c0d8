/* Stand-in for CameraX camera2's renamed quirk set (camera-camera2 is not in the build), as s_2 (kind 19) looks a quirk up in it. */
package camera;

import java.util.ArrayList;
import java.util.List;

public class QuirkRegistry {
    public final List<Object> quirks = new ArrayList<>();

    /** The first quirk of that type, or null. */
    public Object find(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
