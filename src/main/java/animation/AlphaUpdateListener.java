package animation;

import android.animation.ValueAnimator;
import android.view.View;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Kind 3: the print preview's dim layer takes the animated Float as its alpha; it is shown while
 * the paper list opens and removed once the fade out reaches 0.
 */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PrintPreviewFragment fragment;
    public final boolean show;
    public final int kind;

    public AlphaUpdateListener(PrintPreviewFragment fragment, boolean show, int kind) {
        this.fragment = fragment;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        View dim = fragment.dimView;
        dim.setAlpha(alpha);
        if (show) {
            dim.setVisibility(View.VISIBLE);
        } else if (alpha == 0f) {
            dim.setVisibility(View.GONE);
        }
    }
}
