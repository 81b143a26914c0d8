/*
 * An Animation listener whose work depends on mode. In mode 0, the start of an animation gives the
 * layout a background resource and makes it visible, and the end does nothing. In any other mode,
 * the end casts the layout to GiftSwitchView and starts that view's nextAnimation.
 */
package app.home.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class AnimationEndHandler implements Animation.AnimationListener {
    public final int mode;
    public final FrameLayout layout;

    public AnimationEndHandler(FrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    private final void clearAnimation(Animation animation) {
    }

    private final void resetAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.mode) {
            case 0: {
                return;
            }
        }
        // Any mode other than 0 needs the layout to be a GiftSwitchView, or this cast throws
        // ClassCastException.
        GiftSwitchView switchView = (GiftSwitchView)this.layout;
        switchView.startAnimation(switchView.nextAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.mode) {
            case 0: {
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.mode) {
            case 0: {
                View view = this.layout;
                // The background is set before the view is shown (0 is View.VISIBLE), so it
                // appears with the new background as the animation begins.
                view.setBackgroundResource(2131230909);
                view.setVisibility(0);
                return;
            }
            case 1: {
                return;
            }
        }
    }
}
