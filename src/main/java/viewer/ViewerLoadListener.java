package viewer;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * Kind 0: the viewer's placeholder load finished (or failed); the postponed shared-element enter
 * transition starts either way, and Glide still sets the bitmap. When no enter transition runs
 * (the viewer was opened without one), the zoomable view takes over once the bitmap is set.
 */
public final class ViewerLoadListener implements RequestListener<Bitmap> {
    public final int kind;
    public final IDPhotoViewActivity activity;

    public ViewerLoadListener(int kind, IDPhotoViewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        activity.startPostponedEnterTransition();
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        activity.startPostponedEnterTransition();
        if (!activity.isActivityTransitionRunning()) {
            activity.placeholderView.post(() -> activity.transitionListener.onTransitionEnd(null));
        }
        return false;
    }
}
