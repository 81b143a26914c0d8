package app.idphoto3;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.SpecificFragment;

import binding.SpecificFragmentBinding;

/**
 * Applies a loaded bitmap to the SpecificFragment's IDPhotoView. The j callback ignores its
 * drawable.
 */
public final class SpecificTargetCallback extends e3.b_2 {
    public final SpecificFragment fragment;

    public SpecificTargetCallback(SpecificFragment specificFragment) {
        this.fragment = specificFragment;
    }

    @Override
    public final void j(Drawable drawable) {
    }

    /**
     * The bitmap is applied with an empty Rect and 0.
     */
    @Override
    public final void k(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        SpecificFragmentBinding binding = this.fragment.viewBinding;
        if (binding != null) {
            Rect rect = new Rect();
            IDPhotoView idPhotoView = (IDPhotoView) binding.idPhotoView;
            // specificBitmap is assigned before the null check, so it stays set even when the
            // exception below is thrown.
            idPhotoView.specificBitmap = bitmap;
            IDPhoto idPhoto = idPhotoView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("Please setSpecificIdPhoto first!");
            }
            idPhoto.applyBitmap(bitmap, rect, 0, null, null);
        } else {
            // A null binding never returns normally. If the call with "viewBinding" returns, throw
            // null raises a NullPointerException.
            bb.i_2.i("viewBinding");
            throw null;
        }
    }
}
