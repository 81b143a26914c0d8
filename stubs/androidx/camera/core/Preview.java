/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
        void onFrame(android.graphics.Bitmap frame);
    }

    public SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider provider) { this.surfaceProvider = provider; }

    public static final class Builder {
        public Preview build() { return new Preview(); }
    }
}
