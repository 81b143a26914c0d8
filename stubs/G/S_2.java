/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (the surface-closed exception), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package G;

public class S_2 extends Exception {
    public T_2 X;
}
