/*
 * The uri is opened twice: once so that ExifInterface can read the orientation, and once so that
 * BitmapFactory can decode the image, because each read uses up its stream. The bitmap, turned
 * where needed, reaches subscribers of the default EventBus inside a DecodeImageEvent.
 */
package app.events;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picked image off the main thread, turns it upright by its EXIF orientation (90 and 270
 * degrees only), and posts it as a DecodeImageEvent. Nothing is posted when decoding fails.
 */
public final class DecodeImageTask implements Runnable {
    private final Uri uri;
    private final ContentResolver resolver;

    public DecodeImageTask(Uri uri, ContentResolver resolver) {
        this.uri = uri;
        this.resolver = resolver;
    }

    @Override
    public void run() {
        try {
            int rotation = 0;
            // try-with-resources closes each stream even when a read throws. A null stream skips
            // the EXIF read and leaves rotation at 0.
            try (InputStream stream = resolver.openInputStream(uri)) {
                if (stream != null) {
                    int orientation = new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotation = 90;
                    else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotation = 270;
                }
            }
            Bitmap bitmap;
            try (InputStream stream = resolver.openInputStream(uri)) {
                // decodeStream returns null for a null stream or for data it cannot decode; the
                // check below handles both.
                bitmap = BitmapFactory.decodeStream(stream);
            }
            if (bitmap == null) {
                Log.e("DecodeImageRunnable", "cannot decode " + uri);
                return;
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // A 90 or 270 degree matrix swaps width and height, so 4000 x 3000 becomes 3000 x
                // 4000; passing true filters the resampled pixels.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            DecodeImageEvent event = new DecodeImageEvent();
            event.bitmap = bitmap;
            EventBus.getDefault().post(event);
        } catch (IOException e) {
            // A FileNotFoundException from openInputStream is an IOException, so it also ends here
            // without posting anything.
            Log.e("DecodeImageRunnable", "IOException " + e.getMessage());
        }
    }
}
