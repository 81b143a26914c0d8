/*
 * Adapts either a scale with a point, or a keyframe list, to the KeyframeSource interface. The
 * list form wraps only the first keyframe and starts progress at -1, so the first isCachedValue
 * call with a real progress misses.
 */
package app.imageview;

import android.graphics.PointF;

import anim.AnimKeyframe;
import keyframes.KeyframeSource;

import java.util.List;

public final class EasingKeyframes implements KeyframeSource {

    public float progress;
    public final Object keyframe;

    public EasingKeyframes(float f, PointF pointF) {
        this.progress = f;
        this.keyframe = pointF;
    }

    public EasingKeyframes(List list) {
        this.progress = -1.0f;
        this.keyframe = (AnimKeyframe) list.get(0);
    }

    @Override
    public final float startProgress() {
        return ((AnimKeyframe) this.keyframe).startProgress();
    }

    @Override
    public final boolean isCachedValue(float f) {
        // Uses exact float comparison. A repeated value returns true, and any other value is
        // stored and returns false.
        if (this.progress == f) {
            return true;
        }
        this.progress = f;
        return false;
    }

    @Override
    public final float endProgress() {
        return ((AnimKeyframe) this.keyframe).endProgress();
    }

    @Override
    public final AnimKeyframe currentKeyframe() {
        return (AnimKeyframe) this.keyframe;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final boolean isValueChanged(float f) {
        return !((AnimKeyframe) this.keyframe).isStatic();
    }
}
