/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (its executor), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package I;

import java.util.concurrent.Executor;

public interface c_2 extends Executor {
}
