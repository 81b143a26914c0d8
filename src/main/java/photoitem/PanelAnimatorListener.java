package photoitem;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;

import app.recycle.DelegateHolder;

/**
 * Update listener of the photo item's detail panel: the animated Float (between the panel height
 * and 0) is the panel's translationY. A panel being shown is made visible.
 */
public final class PanelAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final IDPhotoItemFragment fragment;
    public final int panelHeight;
    public final boolean show;
    public final int kind;

    public PanelAnimatorListener(IDPhotoItemFragment fragment, int panelHeight, boolean show, int kind) {
        this.fragment = fragment;
        this.panelHeight = panelHeight;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PhotoItemDetailView detailView = (PhotoItemDetailView) ((DelegateHolder) fragment.viewBinding.f).value;
        detailView.setTranslationY((Float) animation.getAnimatedValue());
        if (show && detailView.getVisibility() != View.VISIBLE) {
            detailView.setVisibility(View.VISIBLE);
        }
    }
}
