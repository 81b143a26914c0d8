/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a quirk helper), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package M0;

public class p_2 {
    public p_2(String cameraId, int kind) {
    }
}
