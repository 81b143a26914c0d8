/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a session error listener), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package G;

public interface y0_2 {
}
