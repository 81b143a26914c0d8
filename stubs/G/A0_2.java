/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a session config), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package G;

import java.util.ArrayList;
import java.util.Collection;

public class A0_2 {
    public y0_2 f;
    private final ArrayList<Object> surfaces = new ArrayList<>();

    public Collection<Object> b() {
        return surfaces;
    }
}
