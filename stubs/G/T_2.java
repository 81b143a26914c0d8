/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build), as the library leftovers merged into app.util.CommonUtils (Camera2 capture-request builder) use it (a deferrable surface). */
package G;

public class T_2 {
}
