package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;

import app.recycle.DelegateHolder;

/**
 * Animation end listener. Kind 13: the photo item's detail panel finished sliding; the panel may
 * be toggled again, and a panel slid out (not at 0) is hidden with its dim mask. Kind 14: the
 * photo trim list height animation ended; the update listener has already set the final height.
 */
public final class TouchListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public TouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 13) {
            IDPhotoItemFragment fragment = (IDPhotoItemFragment) owner;
            fragment.panelShown = false;
            PhotoItemDetailView detailView = (PhotoItemDetailView) ((DelegateHolder) fragment.viewBinding.f).value;
            if (detailView.getTranslationY() != 0f) {
                detailView.setVisibility(View.INVISIBLE);
                ((View) fragment.viewBinding.g).setVisibility(View.GONE);
            }
        }
    }
}
