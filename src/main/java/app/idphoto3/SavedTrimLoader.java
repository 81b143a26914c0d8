/*
 * Restores a trimmed photo for SavedFragment from the TrimSavePb stored at the item's trimPath. On
 * success it sets positionRectF to the result's size, copies the saved matrix values into
 * matrixValues, and decodes and shows the stored bitmap. With no trimPath, a missing file or an
 * IOException, it shows the item's uri instead.
 */
package app.idphoto3;

import android.graphics.Bitmap;
import android.util.Log;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimSavePb;
import com.fenvaro.photos.id.fragment.SavedFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import utils.BitmapUtils;

public final class SavedTrimLoader extends Sa.j_2 implements ab.c_2 {
    public final SavedFragment fragment;
    public final IDPhotoItem item;

    public SavedTrimLoader(SavedFragment savedFragment, IDPhotoItem iDPhotoItem, Qa.c_2 completion) {
        super(2, completion);
        this.fragment = savedFragment;
        this.item = iDPhotoItem;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        return ((SavedTrimLoader) p((Qa.c_2) completion, scope)).r(Ma.x_2.a);
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 completion, Object obj) {
        return new SavedTrimLoader(this.fragment, this.item, completion);
    }

    @Override
    public final Object r(Object obj) {
        Ma.a_2.d(obj);
        // A null trimPath yields no file, and the existence check below then sends control to the
        // uri fallback.
        File file = this.item.trimPath != null ? new File(this.item.trimPath) : null;
        boolean z = false;
        try {
            if (file != null && file.exists()) {
                z = true;
            }
            if (z) {
                try (FileInputStream fileInputStream = new FileInputStream(file)) {
                    IDPhotosPb$TrimSavePb trimSavePb = IDPhotosPb$TrimSavePb.parseFrom(fileInputStream);
                    SavedFragment savedFragment = this.fragment;
                    IDPhotosPb$BitmapPb result = trimSavePb.getResult();
                    // The rect spans from the origin to the result's size. For example, a 413 by
                    // 531 result gives 0,0 to 413,531.
                    savedFragment.positionRectF.set(0.0f, 0.0f, result.getWidth(), result.getHeight());
                    List<Float> bitmapMatrixList = trimSavePb.getBitmapMatrixList();
                    // Each saved value goes to the same index in matrixValues, so a list longer
                    // than that array throws ArrayIndexOutOfBoundsException. For example, 9 values
                    // fill indices 0 to 8.
                    int size = bitmapMatrixList.size();
                    for (int i = 0; i < size; i++) {
                        savedFragment.matrixValues[i] = ((Number) bitmapMatrixList.get(i)).floatValue();
                    }
                    Bitmap bitmapP = BitmapUtils.decodeBitmapPb(trimSavePb.getBitmap());
                    bb.i_2.b(bitmapP);
                    this.fragment.showBitmap(bitmapP);
                    // Returning here skips the uri fallback. The stream is closed on the way out.
                    return Ma.x_2.a;
                }
            }
        } catch (IOException e) {
            Log.e("SavedFragment", "IOException  " + e.getMessage());
        }
        this.fragment.showUri(this.item.getUri());
        return Ma.x_2.a;
    }
}
