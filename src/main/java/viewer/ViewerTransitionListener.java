/*
 * Only onTransitionEnd acts; the other callbacks are empty. ViewerLoadListener also calls it
 * directly with a null transition when no transition is running, so the argument must not be used.
 */
package viewer;

import android.net.Uri;
import android.transition.Transition;
import android.view.View;

import app.imageview.ImageSource;
import app.util.ListUtils;

import java.io.File;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * Kind 0: when the enter transition ends the zoomable view takes over from the placeholder with
 * the same picture, read by the zoomable view itself (the item's Uri, or its file).
 */
public final class ViewerTransitionListener implements Transition.TransitionListener {
    public final int kind;
    public final IDPhotoViewActivity activity;

    public ViewerTransitionListener(int kind, IDPhotoViewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // These checks make the hand-over happen once: after the first pass the zoomable view is
        // visible, so later calls do nothing. The hand-over also waits until the placeholder
        // actually has a drawable.
        if (activity.imageView != null && activity.imageView.getVisibility() != View.VISIBLE
                && activity.placeholderView.getDrawable() != null) {
            Uri uri = activity.photoItem.getUri();
            // When the content uri can't be read, the file path is used instead.
            // photoItem.filePath must then be non-null, or new File throws.
            if (!ListUtils.isUriAccessible(activity.getContentResolver(), uri)) {
                uri = Uri.fromFile(new File(activity.photoItem.filePath));
            }
            activity.imageView.setImage(new ImageSource(uri));
            activity.imageView.setVisibility(View.VISIBLE);
            activity.placeholderView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
