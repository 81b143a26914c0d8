/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();
    Image getImage();
    Bitmap toBitmap();
    int getWidth();
    int getHeight();
    @Override void close();

    /** A frame from the stand-in lens. */
    static ImageProxy of(Bitmap bitmap) {
        return new ImageProxy() {
            public ImageInfo getImageInfo() { return () -> 0; }
            public Image getImage() { return null; }
            public Bitmap toBitmap() { return bitmap; }
            public int getWidth() { return bitmap.getWidth(); }
            public int getHeight() { return bitmap.getHeight(); }
            public void close() {}
        };
    }
}
