/* Stand-in for CameraX camera2's CaptureSessionOnClosedNotCalledQuirk (camera-camera2 is not in the build), as s_2 (kind 19) looks it up. */
package androidx.camera.camera2.internal.compat.quirk;

public class CaptureSessionOnClosedNotCalledQuirk {
}
