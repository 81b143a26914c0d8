package app.idphoto3;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Gesture callbacks for the two quantity buttons. Type 0 steps with increaseCount and any other type
 * steps with decreaseCount.
 */
public final class PrintPreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PrintPreviewFragment fragment;
    public final int type;

    public PrintPreviewGestureListener(PrintPreviewFragment printPreviewFragment, int i) {
        this.type = i;
        this.fragment = printPreviewFragment;
    }

    /**
     * The flag is set before the repeat is posted, because the ticker reposts itself only while
     * the flag holds. The first repeat runs 100 ms after the long press.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                PrintPreviewFragment printPreviewFragment = this.fragment;
                printPreviewFragment.increasing = true;
                printPreviewFragment.mainHandler.postDelayed(printPreviewFragment.increaseTicker, 100L);
                return;
            default:
                PrintPreviewFragment printPreviewFragment2 = this.fragment;
                printPreviewFragment2.decreasing = true;
                printPreviewFragment2.mainHandler.postDelayed(printPreviewFragment2.decreaseTicker, 100L);
                return;
        }
    }

    /**
     * A single tap moves exactly one step and reports the tap as handled.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                this.fragment.increaseCount();
                return true;
            default:
                this.fragment.decreaseCount();
                return true;
        }
    }
}
