/* Stand-in for a renamed CameraX camera2 internal (camera-camera2 is not in the build) (camera2's ExtraSupportedOutputSizeQuirk), as the library branches merged into app.clothes.editor.TaskWrapper use it. */
package androidx.camera.camera2.internal.compat.quirk;

public class ExtraSupportedOutputSizeQuirk {
}
