/*
 * Bounded store of view holders for one item type; PoolFillAction fills keys 0 to size-1 up to
 * maxSize.
 */
package app.recycle;

import android.util.SparseArray;

public final class RecycleViewPool {
    public final int maxSize;

    public final SparseArray views;

    public int size;

    public RecycleViewPool(int i) {
        this.maxSize = i;

        this.views = new SparseArray(i);
    }
}
