/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core.resolutionselector;

public final class AspectRatioStrategy {
    public static final AspectRatioStrategy RATIO_4_3_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy();
}
