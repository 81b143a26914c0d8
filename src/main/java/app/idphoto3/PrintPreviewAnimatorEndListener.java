/*
 * Overrides the two-argument onAnimationEnd that also reports whether the animation ran in
 * reverse. The flag is reset for either direction.
 */
package app.idphoto3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Clears animating when an animation ends. Both types do exactly the same thing.
 */
public final class PrintPreviewAnimatorEndListener extends AnimatorListenerAdapter {
    public final PrintPreviewFragment fragment;
    public final int type;

    public PrintPreviewAnimatorEndListener(PrintPreviewFragment printPreviewFragment, int i) {
        this.type = i;
        this.fragment = printPreviewFragment;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        switch (this.type) {
            case 0:
                // The super call keeps the platform default, which forwards to the one-argument
                // onAnimationEnd, before animating is cleared.
                super.onAnimationEnd(animator, z);
                this.fragment.animating = false;
                return;
            default:
                super.onAnimationEnd(animator, z);
                this.fragment.animating = false;
                return;
        }
    }
}
