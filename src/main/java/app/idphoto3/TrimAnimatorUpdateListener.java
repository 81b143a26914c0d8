package app.idphoto3;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/**
 * Kind 0 needs an animator producing Float values and sets them as the sizePanel alpha. Any
 * other kind needs Integer values and sets them as the groupList height. Other value types throw
 * ClassCastException.
 */
public final class TrimAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final PhotoTrimFragment fragment;

    public TrimAnimatorUpdateListener(PhotoTrimFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0: {
                PhotoTrimFragment fragment = this.fragment;
                fragment.getClass();
                Object value = animation.getAnimatedValue();
                fragment.sizePanel.setAlpha(((Float) value).floatValue());
                break;
            }

            default: {
                PhotoTrimFragment fragment = this.fragment;
                fragment.getClass();
                ViewGroup.LayoutParams layoutParams = fragment.groupList.getLayoutParams();
                Object value = animation.getAnimatedValue();
                layoutParams.height = ((Integer) value).intValue();
                // Setting the params back is what makes the changed height take effect.
                fragment.groupList.setLayoutParams(layoutParams);
                break;
            }
        }
    }
}
