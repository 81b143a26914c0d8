/*
 * Glide target that takes a loaded bitmap, stores it on the fragment's IDPhotoView, and passes it
 * to that view's IDPhoto with an empty Rect, 0 and two nulls. viewBinding must be set and an
 * IDPhoto assigned beforehand, or it throws.
 */
package app.idphoto3;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import com.fenvaro.photos.id.fragment.SpecificFragment;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import databinding.FragmentSpecificBinding;

/**
 * Applies a loaded bitmap to the SpecificFragment's IDPhotoView. onLoadCleared ignores its
 * drawable.
 */
public final class SpecificTargetCallback extends CustomTarget<Bitmap> {
    public final SpecificFragment fragment;

    public SpecificTargetCallback(SpecificFragment specificFragment) {
        this.fragment = specificFragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        FragmentSpecificBinding binding = this.fragment.viewBinding;
        if (binding != null) {
            // new Rect() has all four edges at 0, so setBitmap receives an empty rect.
            Rect rect = new Rect();
            IDPhotoView idPhotoView = (IDPhotoView) binding.photoView;
            // The view's bitmap is assigned before the null check, so it stays set even when the
            // exception below is thrown.
            idPhotoView.bitmap = bitmap;
            IDPhoto idPhoto = idPhotoView.idPhoto;
            if (idPhoto == null) {
                throw new IllegalStateException("Please setSpecificIdPhoto first!");
            }
            idPhoto.setBitmap(bitmap, rect, 0, null, null);
        } else {
            // A null viewBinding ends with UninitializedPropertyAccessException. The throw null
            // after it only satisfies the compiler and is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
