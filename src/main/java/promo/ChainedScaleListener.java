package promo;

import android.view.View;
import android.view.animation.Animation;

/** When the first scale ends, the view starts the next one. */
public final class ChainedScaleListener implements Animation.AnimationListener {
    private final View view;
    private final Animation next;

    public ChainedScaleListener(View view, Animation next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.startAnimation(next);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
