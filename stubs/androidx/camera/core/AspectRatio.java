/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    private AspectRatio() {}
}
