package aidl;

import android.graphics.Bitmap;
import android.os.IInterface;

/** Hands a bitmap from one screen to the next through a Binder ("com.fenvaro.photos.id.common.ui.IBitmapAidl"). */
public interface IBitmapAidl extends IInterface {
    Bitmap getBitmap();
}
