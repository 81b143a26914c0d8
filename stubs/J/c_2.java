/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (FutureCallback), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package J;

public interface c_2 {
    void D(Throwable throwable);

    void b(Object result);
}
