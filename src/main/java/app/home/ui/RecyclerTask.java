package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n0_2;

/**
 * Mode 0 works through the layout manager. Any other mode works on the view's D0 and B0 members.
 */
public final class RecyclerTask implements Runnable {
    public final int mode;
    public final RecyclerView recycler;

    public RecyclerTask(RecyclerView recycler, int mode) {
        this.mode = mode;
        this.recycler = recycler;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                n0_2 layoutManager = this.recycler.getLayoutManager();
                // With no layout manager attached, mode 0 does nothing.
                if (layoutManager != null) {
                    layoutManager.v0(0);
                    return;
                }
                return;
            }
            default: {
                RecyclerView it = this.recycler;
                // Nothing happens while D0 is empty. Otherwise requestLayout follows f0 so a new
                // layout pass runs.
                if (it.D0.size() != 0) {
                    n0_2 layout = it.B0;
                    if (layout != null) {
                        layout.c("Cannot invalidate item decorations during a scroll or layout");
                    }
                    it.f0();
                    it.requestLayout();
                }
            }
        }
    }
}
