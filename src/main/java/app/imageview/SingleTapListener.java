/*
 * Gesture listener whose behaviour depends on kind. Kind 0 turns a confirmed single tap into a
 * click on the image view, and kind 1 consumes double taps. Every other kind and gesture pair
 * falls back to the default handling.
 */
package app.imageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

import convert.RectConverter;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;

    public final Object viewRef;

    public SingleTapListener(int i, Object obj) {
        this.kind = i;
        this.viewRef = obj;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((SubsamplingScaleImageView) this.viewRef).performClick();
                return true;
            default:
                return super.onSingleTapConfirmed(motionEvent);
        }
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.kind) {
            case 1:
                // Kind 1 reports any non-null double tap as consumed; a null event throws here.
                Intrinsics.checkNotNullParameter(motionEvent, "e");
                RectConverter rectConverter = (RectConverter) this.viewRef;
                motionEvent.getX();
                rectConverter.getClass();
                motionEvent.getY();
                return true;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }
}
