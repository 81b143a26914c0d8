/*
 * Runs one of three actions when an animation ends, chosen by the mode fixed at construction. Mode
 * 0 tells the layout's dismiss callback that dismissal starts. Mode 1 sets the layout's drag state
 * to 11. Any other mode tells the callback to cancel. The callback branches do nothing when no
 * callback is set.
 */
package app.gallery.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

public final class DismissAnimatorListener extends AnimatorListenerAdapter {
    public final int mode;
    public final DismissFrameLayout layout;

    public DismissAnimatorListener(DismissFrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so each branch runs for cancelled
        // animations too.
        switch (this.mode) {
            case 0:
                DismissCallback dismissCallback = this.layout.dismissCallback;
                if (dismissCallback != null) {
                    dismissCallback.onDismissStart();
                    return;
                }
                return;
            case 1:
                this.layout.dragState.state = 11;
                return;
            default:
                DismissCallback dismissCallback2 = this.layout.dismissCallback;
                if (dismissCallback2 != null) {
                    dismissCallback2.onCancel();
                    return;
                }
                return;
        }
    }
}
