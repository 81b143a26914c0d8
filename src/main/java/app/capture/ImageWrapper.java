/*
 * Adapts an android.media.Image to the pending-task interface. Planes are wrapped once at
 * construction, while width, height and format are read live from the image, and close releases
 * the image. The frame info is also fixed at construction, with empty tags, the image timestamp,
 * zero values and an identity matrix.
 */
package app.capture;

import android.graphics.Matrix;
import android.media.Image;

public final class ImageWrapper implements PendingTask {

    public final Image image;
    public final app.webview.TypedHolder[] planes;
    public final FrameInfo imageInfo;

    public ImageWrapper(Image image) {
        this.image = image;
        Image.Plane[] imagePlanes = image.getPlanes();
        // A null plane array becomes an empty array, so getPlanes never returns null.
        if (imagePlanes != null) {
            this.planes = new app.webview.TypedHolder[imagePlanes.length];
            for (int i = 0; i < imagePlanes.length; i++) {
                this.planes[i] = new app.webview.TypedHolder(1, imagePlanes[i]);
            }
        } else {
            this.planes = new app.webview.TypedHolder[0];
        }
        this.imageInfo = new FrameInfo(core.Tags.EMPTY, image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public final void close() {
        this.image.close();
    }

    @Override
    public final Image getImage() {
        return this.image;
    }

    @Override
    public final int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public final int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public final ImagePlane[] getPlanes() {
        return this.planes;
    }

    @Override
    public final int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public final ImageMeta getImageInfo() {
        return this.imageInfo;
    }
}
