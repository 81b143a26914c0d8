/* Stand-in for CameraX camera2's ExtraCroppingQuirk (camera-camera2 is not in the build), as the shared merged lambdas (b_2, DelegateHolder) look it up in the quirk registry. */
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraCroppingQuirk {
}
