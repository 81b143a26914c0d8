/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a posted error report), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package V;

public class r_2 implements Runnable {
    public r_2(Object listener, int kind, Object config) {
    }

    @Override
    public void run() {
    }
}
