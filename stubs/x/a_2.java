/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (the template-parameters quirk override). */
package x;

public class a_2 {
    public boolean a;
    public boolean b;
}
