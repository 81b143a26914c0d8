/*
 * Animator update listener for the photo item screen. On each frame it sets the bound view's alpha
 * to the animator's Float value, and when show is set it first makes that view visible.
 */
package effects;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

/** Update listener of the photo item screen: the animated Float is the dim mask's alpha. */
public final class CacheKey implements ValueAnimator.AnimatorUpdateListener {
    public final IDPhotoItemFragment fragment;
    public final boolean show;
    public final int kind;

    public CacheKey(IDPhotoItemFragment fragment, boolean show, int kind) {
        this.fragment = fragment;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View mask = (View) fragment.viewBinding.g;
        if (show) {
            mask.setVisibility(View.VISIBLE);
        }
        // The cast needs a ValueAnimator built from float values; an int animator would throw
        // ClassCastException here.
        mask.setAlpha((Float) animation.getAnimatedValue());
    }
}
