package trim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/**
 * Kind 1: the animated Integer is the spec panel's height (between 0 and panelHeight). The panel
 * is shown while it opens and hidden, at its full height again, once it has closed.
 */
public final class SizeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoTrimFragment fragment;
    public final int panelHeight;
    public final boolean collapse;
    public final int kind;

    public SizeAnimatorUpdateListener(PhotoTrimFragment fragment, int panelHeight, boolean collapse, int kind) {
        this.fragment = fragment;
        this.panelHeight = panelHeight;
        this.collapse = collapse;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int height = (Integer) animation.getAnimatedValue();
        View panel = fragment.specPanel;
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        if (collapse && height == 0) {
            panel.setVisibility(View.INVISIBLE);
            params.height = panelHeight;
        } else {
            panel.setVisibility(View.VISIBLE);
            params.height = height;
        }
        panel.setLayoutParams(params);
    }
}
