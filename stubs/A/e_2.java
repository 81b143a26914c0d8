/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (an initial state value), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package A;

public class e_2 {
    public e_2(int kind, Object value) {
    }
}
