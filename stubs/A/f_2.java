/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (a camera error state), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package A;

public class f_2 {
    public final int code;
    public final Throwable cause;

    public f_2(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }
}
