package viewer;

import android.transition.Transition;
import android.view.View;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * Kind 0: when the enter transition ends the zoomable view takes over from the placeholder with
 * the same picture.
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
        if (activity.imageView != null && activity.placeholderView.getDrawable() != null) {
            activity.imageView.setImageDrawable(activity.placeholderView.getDrawable());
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
