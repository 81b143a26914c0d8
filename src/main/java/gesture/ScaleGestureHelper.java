/*
 * Drag selection for a RecyclerView grid. start(position) turns it on, and while it is active it
 * claims every touch event. Each move onto a new cell marks the cells from the start position to
 * that cell as selected through the selector. Up or cancel turns it off and clears both positions.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.s_2;

/**
 * Drag selection over the grid: once started on a cell, moving the finger selects every cell from
 * the start cell to the one under the finger, through the selector.
 */
public final class ScaleGestureHelper implements RecyclerView.OnItemTouchListener {
    private final s_2 selector;
    public boolean active;
    public int startPosition = -1;
    private int lastPosition = -1;

    /**
     * The context is not kept.
     */
    public ScaleGestureHelper(Context context, s_2 selector) {
        this.selector = selector;
    }

    public void start(int position) {
        active = true;
        startPosition = position;
        lastPosition = position;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // While active, returning true sends the gesture to onTouchEvent instead of the child
        // views.
        return active;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!active) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child == null) {
                    return;
                }
                int position = rv.getChildAdapterPosition(child);
                // Skips gaps between cells, rows without an adapter position and repeated moves
                // within one cell, so each range is applied once per newly reached cell.
                if (position == RecyclerView.NO_POSITION || position == lastPosition) {
                    return;
                }
                // The range is inclusive in either direction: start 5 with the finger on cell 2
                // selects 2, 3, 4 and 5.
                for (int i = Math.min(startPosition, position); i <= Math.max(startPosition, position); i++) {
                    selector.setItemSelected(i, true);
                }
                lastPosition = position;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                active = false;
                startPosition = -1;
                lastPosition = -1;
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
