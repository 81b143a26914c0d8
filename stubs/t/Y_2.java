/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a capture session), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package t;

public class Y_2 {
}
