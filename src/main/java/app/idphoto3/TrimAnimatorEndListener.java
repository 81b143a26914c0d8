/*
 * Applies a final state to the photo trim fragment when an animation finishes, with the kind
 * chosen once in the constructor.
 */
package app.idphoto3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/**
 * When the animation ends, kind 0 leaves sizePanel fully opaque and visible. Any other kind
 * clears isAnimating.
 */
public final class TrimAnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final PhotoTrimFragment fragment;

    public TrimAnimatorEndListener(PhotoTrimFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        // Both arms call super first and neither reads z, so the same state is set whether the
        // animation ran forward or in reverse.
        switch (kind) {
            case 0: {
                super.onAnimationEnd(animator, z);
                PhotoTrimFragment fragment = this.fragment;
                // Setting alpha to exactly 1 makes the panel fully opaque even if the last
                // animated alpha stopped short of it.
                fragment.sizePanel.setAlpha(1.0f);
                fragment.sizePanel.setVisibility(View.VISIBLE);
                break;
            }

            default: {
                super.onAnimationEnd(animator, z);
                PhotoTrimFragment fragment = this.fragment;
                fragment.isAnimating = false;
                break;
            }
        }
    }
}
