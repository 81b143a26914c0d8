package app.idphoto3;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

/**
 * Gesture callbacks for the two paging controls. Type 0 steps with nextPage and any other type
 * steps with prevPage.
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
                printPreviewFragment.canAddPage = true;
                printPreviewFragment.mainHandler3.postDelayed(printPreviewFragment.firstAnimListener, 100L);
                return;
            default:
                PrintPreviewFragment printPreviewFragment2 = this.fragment;
                printPreviewFragment2.hasLayout = true;
                printPreviewFragment2.mainHandler3.postDelayed(printPreviewFragment2.secondAnimListener, 100L);
                return;
        }
    }

    /**
     * A single tap moves exactly one page and reports the tap as handled.
     */
    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                this.fragment.nextPage();
                return true;
            default:
                this.fragment.prevPage();
                return true;
        }
    }
}
