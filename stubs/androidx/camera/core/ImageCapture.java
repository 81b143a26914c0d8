/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

import android.view.Window;
import java.util.concurrent.Executor;

/**
 * Hands each picture over as a frame from the bound FakeSensor, through the ScreenFlash first in
 * screen-flash mode.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int FLASH_MODE_SCREEN = 3;

    public interface ScreenFlashListener {
        void onCompleted();
    }

    public interface ScreenFlash {
        void apply(long expirationTimeMillis, ScreenFlashListener listener);
        void clear();
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {}
        public void onError(ImageCaptureException exception) {}
    }

    private final ScreenFlash screenFlash;
    private int flashMode = FLASH_MODE_OFF;

    ImageCapture(ScreenFlash screenFlash) { this.screenFlash = screenFlash; }

    public int getFlashMode() { return flashMode; }

    public void setFlashMode(int flashMode) { this.flashMode = flashMode; }

    /** Takes a frame from the bound lens; with the screen flash the screen lights up for the shot. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        if (sensor == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera")));
            return;
        }
        Runnable shot = () -> {
            ImageProxy image = ImageProxy.of(sensor.frame());
            executor.execute(() -> callback.onCaptureSuccess(image));
        };
        if (flashMode == FLASH_MODE_SCREEN && screenFlash != null) {
            screenFlash.apply(System.currentTimeMillis() + 3000, () -> {
                shot.run();
                screenFlash.clear();
            });
        } else {
            shot.run();
        }
    }

    public static final class Builder {
        private ScreenFlash screenFlash;
        /**
         * This stub ignores the rotation, unlike CameraX, which applies it to the captured image.
         */
        public Builder setTargetRotation(int rotation) { return this; }
        public Builder setScreenFlash(ScreenFlash screenFlash) { this.screenFlash = screenFlash; return this; }
        /**
         * This stub ignores the selector, unlike CameraX, which uses it to choose the output size.
         */
        public Builder setResolutionSelector(androidx.camera.core.resolutionselector.ResolutionSelector selector) { return this; }
        public ImageCapture build() { return new ImageCapture(screenFlash); }
    }
}
