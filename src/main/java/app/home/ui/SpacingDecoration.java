/*
 * Item spacing for a RecyclerView, with a style chosen by constructor. The no-argument constructor
 * gives mode 1: each item gets spacing below it, and onDraw fills that gap using the Paint held in
 * label, so spacing and label have to be set before use. The two-argument constructor gives mode
 * 0, a row whose outer ends get double spacing, with the two sides swapped when the language label
 * is "ar".
 */
package app.home.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public int spacing;
    /**
     * Holds a language code in mode 0 and a Paint in mode 1; each mode casts it to its own type.
     */
    public Object label;

    public SpacingDecoration() {
        super();
        this.mode = 1;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0: {
                super.getItemOffsets(outRect, view, parent, state);
                int i = parent.getChildAdapterPosition(view);
                int count = 0;
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    count = adapter.getItemCount();
                }
                String position = (String)this.label;
                int right = this.spacing;
                // Example with spacing 10 and 5 items: the first gets left 20 and right 10, middle
                // items get 10 on each side, and the last gets left 10 and right 20. With "ar" the
                // two ends swap sides. Top and bottom are always 0 in this mode.
                if (i == 0) {
                    if (position != null && position.equals("ar")) {
                        outRect.left = right;
                        outRect.right = right * 2;
                    } else {
                        outRect.left = right * 2;
                        outRect.right = right;
                    }
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else if (i == --count) {
                    if (position != null && position.equals("ar")) {
                        outRect.left = right * 2;
                        outRect.right = right;
                    } else {
                        outRect.left = right;
                        outRect.right = right * 2;
                    }
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.left = right;
                    outRect.right = right;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
                break;
            }
            case 1: {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = this.spacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        switch (this.mode) {
            case 0: {
                super.onDraw(canvas, parent, state);
                break;
            }
            case 1: {
                super.onDraw(canvas, parent, state);
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                // Each divider spans the parent's width inside its left and right padding, from
                // the child's bottom down by spacing, the same gap that getItemOffsets reserves.
                int right = parent.getWidth() - parent.getPaddingRight();
                int index = 0;
                // One divider below every child
                while (index < childCount) {
                    View child = parent.getChildAt(index);
                    ++index;
                    canvas.drawRect((float)left, (float)child.getBottom(), (float)right, (float)(this.spacing + child.getBottom()), (Paint)this.label);
                }
            }
        }
    }

    public SpacingDecoration(String language, int spacing) {
        super();
        this.mode = 0;
        this.label = language;
        this.spacing = spacing;
    }
}
