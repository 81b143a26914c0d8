/*
 * A Runnable that acts on a RecyclerView by mode: mode 0 scrolls back to the first item, and any
 * other mode invalidates its item decorations so they are laid out again.
 */
package app.home.ui;

import androidx.recyclerview.widget.RecyclerView;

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
                RecyclerView.LayoutManager layoutManager = this.recycler.getLayoutManager();
                // When no layout manager is attached yet, nothing happens.
                if (layoutManager != null) {
                    layoutManager.scrollToPosition(0);
                    return;
                }
                return;
            }
            default: {
                RecyclerView it = this.recycler;
                // Skipped when there are no decorations, so no needless layout is requested.
                if (it.getItemDecorationCount() != 0) {
                    it.invalidateItemDecorations();
                }
            }
        }
    }
}
