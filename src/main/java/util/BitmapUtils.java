package util;

import android.graphics.Bitmap;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;

import java.nio.ByteBuffer;

/** Bitmap helpers for the save file. */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Rebuilds an ARGB_8888 bitmap from the raw pixels a BitmapPb holds. */
    public static Bitmap toBitmap(IDPhotosPb$BitmapPb pb) {
        Bitmap bitmap = Bitmap.createBitmap(pb.getWidth(), pb.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pb.getPixels().toByteArray()));
        return bitmap;
    }
}
