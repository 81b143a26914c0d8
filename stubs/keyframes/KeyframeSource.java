/* Stand-in for Lottie's BaseKeyframeAnimation.KeyframesWrapper (private in Lottie), as the merged app.imageview.EasingKeyframes implements it (its list form); the zoom view uses only its point form. */
package keyframes;

import anim.AnimKeyframe;

public interface KeyframeSource {
    float startProgress();

    boolean isCachedValue(float progress);

    float endProgress();

    AnimKeyframe currentKeyframe();

    boolean isEmpty();

    boolean isValueChanged(float progress);
}
