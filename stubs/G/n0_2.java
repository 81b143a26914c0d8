/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (a Config: options and their values). */
package G;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class n0_2 {
    public final Map<f_2, Object> X = new LinkedHashMap<>();

    public Set<f_2> g() {
        return X.keySet();
    }

    public Object j(f_2 option) {
        return X.get(option);
    }
}
