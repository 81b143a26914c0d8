/*
 * Collects the parameters of a scale-and-pan animation for a SubsamplingScaleImageView, and
 * animate() installs a fresh TouchListener as the view's animation state. The three constructors
 * differ only in the target scale (given, or the view's current one) and whether a focus point is
 * supplied. Duration, easing, origin, interruptible and panning start at defaults and can be
 * changed before animate() is called. animate() clamps the scale and computes the start and end
 * centres in source coordinates. It then optionally adjusts the end through fitToBounds and
 * invalidates the view.
 */
package app.imageview;

import android.graphics.PointF;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;

public final class AnimationBuilder {

    public final SubsamplingScaleImageView view;
    public final float scale;
    /**
     * Optional point used in animate() to build a fitToBounds target; it is null unless the
     * four-argument constructor is used.
     */
    public final PointF focusPoint;
    public final PointF targetCenter;
    public long duration;
    public int easing;
    public int origin;
    public boolean interruptible;
    /**
     * When true, animate() treats targetCenter as a requested centre and converts it into the
     * centre the view yields at the clamped scale.
     */
    public boolean panning;
    public AnimationCallback animator;

    public AnimationBuilder(SubsamplingScaleImageView subsamplingScaleImageView, float f, PointF pointF) {
        this.view = subsamplingScaleImageView;
        this.duration = 500L;
        this.easing = 2;
        this.origin = 1;
        this.interruptible = true;
        this.panning = true;
        this.scale = f;
        this.targetCenter = pointF;
        this.focusPoint = null;
    }

    public AnimationBuilder(SubsamplingScaleImageView subsamplingScaleImageView, float f, PointF pointF, PointF pointF2) {
        this.view = subsamplingScaleImageView;
        this.duration = 500L;
        this.easing = 2;
        this.origin = 1;
        this.interruptible = true;
        this.panning = true;
        this.scale = f;
        this.targetCenter = pointF;
        this.focusPoint = pointF2;
    }

    public AnimationBuilder(SubsamplingScaleImageView subsamplingScaleImageView, PointF pointF) {
        this.view = subsamplingScaleImageView;
        this.duration = 500L;
        this.easing = 2;
        this.origin = 1;
        this.interruptible = true;
        this.panning = true;
        this.scale = subsamplingScaleImageView.scale;
        this.targetCenter = pointF;
        this.focusPoint = null;
    }

    public final void animate() {
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        TouchListener touchListener = subsamplingScaleImageView.anim;
        int paddingLeft = subsamplingScaleImageView.getPaddingLeft();
        // This is the view-space centre of the padded content area. For example, width 1000 with
        // padding 20 left and 40 right gives (1000-40-20)/2+20 = 490.
        int vxCenter = (((subsamplingScaleImageView.getWidth() - subsamplingScaleImageView.getPaddingRight()) - subsamplingScaleImageView.getPaddingLeft()) / 2) + paddingLeft;
        int paddingTop = subsamplingScaleImageView.getPaddingTop();
        int vyCenter = (((subsamplingScaleImageView.getHeight() - subsamplingScaleImageView.getPaddingBottom()) - subsamplingScaleImageView.getPaddingTop()) / 2) + paddingTop;
        // The target scale is clamped by the view's limits before anything else uses it.
        float min = subsamplingScaleImageView.limitedScale(this.scale);
        PointF anim = this.targetCenter;
        if (this.panning) {
            float x = anim.x;
            float y = anim.y;
            anim = new PointF();
            PointF G = subsamplingScaleImageView.vTranslateForSCenter(x, y, min);
            int paddingLeft2 = subsamplingScaleImageView.getPaddingLeft();
            int paddingRight = (((subsamplingScaleImageView.getWidth() - subsamplingScaleImageView.getPaddingRight()) - subsamplingScaleImageView.getPaddingLeft()) / 2) + paddingLeft2;
            int paddingTop2 = subsamplingScaleImageView.getPaddingTop();
            int paddingBottom = (((subsamplingScaleImageView.getHeight() - subsamplingScaleImageView.getPaddingBottom()) - subsamplingScaleImageView.getPaddingTop()) / 2) + paddingTop2;
            // Converts the translate back into a source centre as (view centre - translate) /
            // scale.
            anim.set((paddingRight - G.x) / min, (paddingBottom - G.y) / min);
        }
        // A new animation object replaces any running one. Its defaults are overwritten from the
        // builder's fields further down.
        TouchListener touchListener2 = new TouchListener();
        touchListener2.duration = 500L;
        touchListener2.interruptible = true;
        touchListener2.easing = 2;
        touchListener2.origin = 1;
        touchListener2.time = System.currentTimeMillis();
        subsamplingScaleImageView.anim = touchListener2;
        touchListener2.scaleStart = subsamplingScaleImageView.scale;
        touchListener2.scaleEnd = min;
        touchListener2.time = System.currentTimeMillis();
        TouchListener touchListener3 = subsamplingScaleImageView.anim;
        touchListener3.sCenterEndRequested = anim;
        touchListener3.sCenterStart = subsamplingScaleImageView.getCenter();
        TouchListener touchListener4 = subsamplingScaleImageView.anim;
        touchListener4.sCenterEnd = anim;
        touchListener4.vFocusStart = subsamplingScaleImageView.sourceToViewCoord(anim);
        // The animation ends with its focus at the centre of the padded view.
        subsamplingScaleImageView.anim.vFocusEnd = new PointF(vxCenter, vyCenter);
        TouchListener touchListener5 = subsamplingScaleImageView.anim;
        touchListener5.duration = this.duration;
        touchListener5.interruptible = this.interruptible;
        touchListener5.easing = this.easing;
        touchListener5.origin = this.origin;
        touchListener5.time = System.currentTimeMillis();
        TouchListener touchListener6 = subsamplingScaleImageView.anim;
        touchListener6.listener = this.animator;
        PointF pointF = this.focusPoint;
        // With a focus point, the translate it implies at the new scale is passed to fitToBounds.
        // The end focus is then shifted by any change fitToBounds makes to that translate.
        if (pointF != null) {
            float f = pointF.x - (touchListener6.sCenterStart.x * min);
            float f2 = pointF.y - (touchListener6.sCenterStart.y * min);
            PointF pointF2 = new PointF(f, f2);
            subsamplingScaleImageView.fitToBounds(true, new EasingKeyframes(min, pointF2));
            subsamplingScaleImageView.anim.vFocusEnd = new PointF((pointF2.x - f) + pointF.x, (pointF2.y - f2) + pointF.y);
        }
        subsamplingScaleImageView.invalidate();
    }
}
