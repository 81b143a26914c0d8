/*
 * Update callback for a ValueAnimator that moves one of PrintPreviewFragment's two panels. Each
 * frame reads the animated Float and applies it as the panel's translationY. target and show are
 * fixed at construction, so one instance covers a single slide in one direction.
 */
package app.idphoto3;

import android.animation.ValueAnimator;
import android.util.Log;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Slides paperListPanel (type 0) or quantityPanel (any other type) to the animated translationY. It
 * changes visibility only on the frame where the value reaches target.
 */
public final class PreviewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final PrintPreviewFragment fragment;
    public final int target;
    public final boolean show;

    public PreviewAnimationListener(PrintPreviewFragment printPreviewFragment, int targetValue, boolean visible, int i) {
        this.type = i;
        this.fragment = printPreviewFragment;
        this.target = targetValue;
        this.show = visible;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                PrintPreviewFragment printPreviewFragment = this.fragment;
                int i = this.target;
                // The unboxing cast requires an animator built with float values. An int animator
                // would fail here with ClassCastException.
                float floatValue = (Float) valueAnimator.getAnimatedValue();
                printPreviewFragment.paperListPanel.setTranslationY(floatValue);
                // The int target is widened to float for an exact comparison. For example, a
                // target of 300 matches only a frame value of exactly 300.0.
                if (floatValue == i) {
                    if (this.show) {
                        // 0 is VISIBLE.
                        printPreviewFragment.paperListPanel.setVisibility(0);
                        return;
                    }
                    // 8 is GONE, so the hidden paperListPanel gives up its layout space.
                    printPreviewFragment.paperListPanel.setVisibility(8);
                    return;
                }
                return;
            default:
                PrintPreviewFragment printPreviewFragment2 = this.fragment;
                int targetValue = this.target;
                float floatValue2 = (Float) valueAnimator.getAnimatedValue();
                // Each frame of the quantity slide writes its value to the error log.
                Log.e("PrintPreviewFragment", "PrintPreviewFragment.java--animationValue: " + floatValue2);
                printPreviewFragment2.quantityPanel.setTranslationY(floatValue2);
                if (floatValue2 == targetValue) {
                    if (this.show) {
                        printPreviewFragment2.quantityPanel.setVisibility(0);
                        return;
                    }
                    // 4 is INVISIBLE, so the hidden quantityPanel keeps its layout space, unlike
                    // paperListPanel.
                    printPreviewFragment2.quantityPanel.setVisibility(4);
                    return;
                }
                return;
        }
    }
}
