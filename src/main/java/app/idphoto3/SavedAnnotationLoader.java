/*
 * Restores a saved annotation for SavedFragment. It parses an AnnotationSavePb from file, decodes
 * its bitmap and runs it through transformBitmap, then shows it directly or through mainHandler
 * depending on the background color. f gets a fresh loader from p and runs r on it. p copies the
 * fragment, file and uri into a new instance bound to the given completion. If reading or parsing
 * fails, savedUri is shown instead.
 */
package app.idphoto3;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationSavePb;
import com.fenvaro.photos.id.fragment.SavedFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import tasks.PostedTask;
import utils.BitmapUtils;

public final class SavedAnnotationLoader extends Sa.j_2 implements ab.c_2 {
    public final SavedFragment fragment;
    public final File file;
    public final Uri savedUri;

    public SavedAnnotationLoader(SavedFragment savedFragment, File file, Uri uri, Qa.c_2 completion) {
        super(2, completion);
        this.fragment = savedFragment;
        this.file = file;
        this.savedUri = uri;
    }

    @Override
    public final Object f(Object scope, Object completion) {
        // Each call works on a new loader built by p, so runs do not share this instance's state.
        SavedAnnotationLoader loader = (SavedAnnotationLoader) p((Qa.c_2) completion, scope);
        Ma.x_2 unit = Ma.x_2.a;
        loader.r(unit);
        return unit;
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 completion, Object obj) {
        return new SavedAnnotationLoader(this.fragment, this.file, this.savedUri, completion);
    }

    @Override
    public final Object r(Object obj) {
        Ma.x_2 unit = Ma.x_2.a;
        Ma.a_2.d(obj);
        SavedFragment savedFragment = this.fragment;
        try {
            IDPhotosPb$AnnotationSavePb annotationSavePb;
            // try-with-resources closes the stream as soon as parsing finishes, before any bitmap
            // decoding.
            try (FileInputStream in = new FileInputStream(this.file)) {
                annotationSavePb = IDPhotosPb$AnnotationSavePb.parseFrom(in);
            }
            bb.s_2 bitmapRef = new bb.s_2();
            Bitmap bitmap = BitmapUtils.decodeBitmapPb(annotationSavePb.getBitmap());
            bitmapRef.X = bitmap;
            bitmapRef.X = BitmapUtils.transformBitmap(bitmap, 0.0f);
            BackgroundColor backgroundColor = new BackgroundColor(annotationSavePb.getBackgroundColor());
            boolean isRgb = backgroundColor.isRgb;
            // A plain (non-RGB) background with no color value is shown at once, otherwise it is posted
            if (!isRgb && backgroundColor.colorValue == 0) {
                savedFragment.showBitmap((Bitmap) bitmapRef.X);
            } else {
                savedFragment.mainHandler.post(new PostedTask(savedFragment, 8, bitmapRef));
            }
            return unit;
        } catch (IOException e) {
            Log.e("SavedFragment", "IOException  " + e.getMessage());
            savedFragment.showUri(this.savedUri);
            return unit;
        }
    }
}
