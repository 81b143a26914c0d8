package app.idphoto;

import android.graphics.Bitmap;
import android.os.Build;

/** Where and how saved photos are stored: MediaStore from Android 10 (scoped storage), and the file extension of a format. */
public final class PhotoStorageConfig {
    /** MediaStore's relative_path and is_pending columns exist from Android 10. */
    public static final boolean useMediaStore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    private PhotoStorageConfig() {
    }

    public static String appendExtension(String name, Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.PNG) {
            return name + ".png";
        }
        if (format == Bitmap.CompressFormat.JPEG) {
            return name + ".jpg";
        }
        return name + ".webp";
    }
}
