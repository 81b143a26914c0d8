/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (a Config option; c is its token). */
package G;

public class f_2 {
    public final String a;
    public final Object c;

    public f_2(String name, Object token) {
        this.a = name;
        this.c = token;
    }
}
