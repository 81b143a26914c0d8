/*
 * Feeds each touch event to a GestureDetector. On lift or cancel it ends any repeating step by
 * clearing the fragment's flag and removing the pending ticker from mainHandler. It always returns
 * true, so the button keeps receiving the rest of the gesture after ACTION_DOWN.
 */
package app.idphoto3;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Touch listener for the print preview quantity buttons. Type 0 works with increasing and
 * increaseTicker, and any other type works with decreasing and decreaseTicker.
 */
public final class PrintPreviewTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final PrintPreviewFragment fragment;
    public final int type;

    public PrintPreviewTouchListener(PrintPreviewFragment printPreviewFragment, GestureDetector gestureDetector, int i) {
        this.type = i;
        this.fragment = printPreviewFragment;
        this.detector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.type) {
            case 0:
                PrintPreviewFragment printPreviewFragment = this.fragment;
                if (event != null) {
                    this.detector.onTouchEvent(event);
                    int actionMasked = event.getActionMasked();
                    // 1 is ACTION_UP and 3 is ACTION_CANCEL. Both resets are needed: the ticker
                    // reposts itself only while the flag holds, and removeCallbacks drops a step
                    // that is already queued.
                    if (actionMasked == 1 || actionMasked == 3) {
                        printPreviewFragment.increasing = false;
                        printPreviewFragment.mainHandler.removeCallbacks(printPreviewFragment.increaseTicker);
                    }
                }
                return true;
            default:
                PrintPreviewFragment printPreviewFragment2 = this.fragment;
                if (event != null) {
                    // This branch reads getAction instead of getActionMasked, and it clears the
                    // flag before the detector sees the event, the reverse of the order in type 0.
                    int action = event.getAction();
                    if (action == 1 || action == 3) {
                        printPreviewFragment2.decreasing = false;
                        printPreviewFragment2.mainHandler.removeCallbacks(printPreviewFragment2.decreaseTicker);
                    }
                    this.detector.onTouchEvent(event);
                }
                return true;
        }
    }
}
