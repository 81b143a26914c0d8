/* Stand-in for MediaPipe's MPImage, as TaggedDelegate builds it. */
package app.image;

public class ImageFrame {
    public final BitmapImage image;
    public final int width;
    public final int height;

    public ImageFrame(BitmapImage image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }
}
