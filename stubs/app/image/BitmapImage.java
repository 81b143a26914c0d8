/* Stand-in for MediaPipe's BitmapImageBuilder result, as TaggedDelegate builds it. */
package app.image;

import android.graphics.Bitmap;

public class BitmapImage {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
