/*
 * Handles tap, fling and double-tap gestures for a SubsamplingScaleImageView by writing its fields
 * directly. A single tap becomes a click, and a fast enough fling starts a pan animation through
 * AnimationBuilder. A double tap either records the starting state for quick scaling or zooms
 * around the touched source point.
 */
package app.imageview;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final SubsamplingScaleImageView view;
    public final Context context;

    public GestureListener(SubsamplingScaleImageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        this.view.performClick();
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        // A fling is ignored unless panning is on, the view is ready with a translate and not
        // zooming, and both thresholds are met. The finger must move more than 50 px on some axis,
        // and the speed must exceed 500 px/s on some axis.
        if (!subsamplingScaleImageView.panEnabled || !subsamplingScaleImageView.readySent || subsamplingScaleImageView.vTranslate == null || motionEvent == null || motionEvent2 == null || ((Math.abs(motionEvent.getX() - motionEvent2.getX()) <= 50.0f && Math.abs(motionEvent.getY() - motionEvent2.getY()) <= 50.0f) || ((Math.abs(velocityX) <= 500.0f && Math.abs(velocityY) <= 500.0f) || subsamplingScaleImageView.isZooming))) {
            return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
        }
        PointF pointF = subsamplingScaleImageView.vTranslate;
        // The fling target is the current translate pushed by a quarter of the velocity; for
        // example, velocityX 2000 moves translate x by 500.
        float f = 0.25f * velocityX;
        float f2 = pointF.x;
        float f3 = 0.25f * velocityY;
        float f4 = pointF.y;
        PointF pointF2 = new PointF(f2 + f, f3 + f4);
        // The pushed translate becomes the source point that would sit at the view centre,
        // computed as (width/2 - x) / scale without padding.
        float width = ((subsamplingScaleImageView.getWidth() / 2) - pointF2.x) / subsamplingScaleImageView.scale;
        float height = ((subsamplingScaleImageView.getHeight() / 2) - pointF2.y) / subsamplingScaleImageView.scale;
        AnimationBuilder animationBuilder = new AnimationBuilder(subsamplingScaleImageView, new PointF(width, height));
        if (!SubsamplingScaleImageView.VALID_EASING_STYLES.contains(1)) {
            throw new IllegalArgumentException("Unknown easing type: 1");
        }
        animationBuilder.easing = 1;
        // panning is turned off so the computed centre is used as given; easing 1 is checked
        // against the valid styles before it is set.
        animationBuilder.panning = false;
        animationBuilder.origin = 3;
        animationBuilder.animate();
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        SubsamplingScaleImageView subsamplingScaleImageView = this.view;
        if (!subsamplingScaleImageView.zoomEnabled || !subsamplingScaleImageView.readySent || subsamplingScaleImageView.vTranslate == null) {
            return onDoubleTapEvent(motionEvent);
        }
        SubsamplingScaleImageView.setGestureDetector(subsamplingScaleImageView, this.context);
        // With quick scale on, the tap only records the start view point, translate, scale and
        // source centre. It returns false, so the event is not reported as consumed.
        if (subsamplingScaleImageView.quickScaleEnabled) {
            subsamplingScaleImageView.vCenterStart = new PointF(motionEvent.getX(), motionEvent.getY());
            PointF pointF = subsamplingScaleImageView.vTranslate;
            subsamplingScaleImageView.vTranslateStart = new PointF(pointF.x, pointF.y);
            subsamplingScaleImageView.scaleStart = subsamplingScaleImageView.scale;
            subsamplingScaleImageView.isQuickScaling = true;
            subsamplingScaleImageView.isZooming = true;
            // -1 marks that no previous drag distance exists yet.
            subsamplingScaleImageView.quickScaleLastDistance = -1.0f;
            PointF pointF2 = subsamplingScaleImageView.vCenterStart;
            float f = pointF2.x;
            float f2 = pointF2.y;
            PointF pointF3 = subsamplingScaleImageView.vTranslate;
            PointF pointF4 = null;
            if (pointF3 != null) {
                float f3 = subsamplingScaleImageView.scale;
                // Converts the view point to a source point as (v - translate) / scale; for
                // example, tap x 300 with translate 100 and scale 2 gives source x 100.
                pointF4 = new PointF((f - pointF3.x) / f3, (f2 - pointF3.y) / f3);
            }
            subsamplingScaleImageView.quickScaleSCenter = pointF4;
            subsamplingScaleImageView.quickScaleVStart = new PointF(motionEvent.getX(), motionEvent.getY());
            PointF pointF5 = subsamplingScaleImageView.quickScaleSCenter;
            subsamplingScaleImageView.quickScaleVLastPoint = new PointF(pointF5.x, pointF5.y);
            subsamplingScaleImageView.quickScaleMoved = false;
            return false;
        }
        PointF pointF6 = new PointF(motionEvent.getX(), motionEvent.getY());
        float f4 = pointF6.x;
        float f5 = pointF6.y;
        PointF pointF7 = subsamplingScaleImageView.vTranslate;
        PointF pointF8 = null;
        if (pointF7 != null) {
            float f6 = subsamplingScaleImageView.scale;
            pointF8 = new PointF((f4 - pointF7.x) / f6, (f5 - pointF7.y) / f6);
        }
        subsamplingScaleImageView.doubleTapZoom(pointF8, new PointF(motionEvent.getX(), motionEvent.getY()));
        return true;
    }
}
