package app.recycle;

import Ma.x_2;

import Sa.j_2;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.HolderFactory;
import app.gallery.holder.PlaceholderHolder;

import bb.i_2;

import java.util.LinkedHashMap;

import uc.u_2;

/**
 * Coroutine body that wraps a prefetched view in a holder for its item type and parks it in that
 * type's pool.
 */
public final class PoolFillAction extends j_2 implements ab.c_2 {
    public final ViewPrefetcher prefetcher;
    public final View view;
    public final int itemType;

    public PoolFillAction(ViewPrefetcher viewPrefetcher, View view, int i, Qa.c_2 continuation) {
        super(2, continuation);
        this.prefetcher = viewPrefetcher;
        this.view = view;
        this.itemType = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        u_2 coroutineScope = (u_2) obj;
        Qa.c_2 continuation = (Qa.c_2) obj2;
        PoolFillAction action = (PoolFillAction) p(continuation, coroutineScope);
        x_2 unit = x_2.a;
        action.r(unit);
        return unit;
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 continuation, Object obj) {
        return new PoolFillAction(this.prefetcher, this.view, this.itemType, continuation);
    }

    @Override
    public final Object r(Object obj) {
        Ma.a_2.d(obj);
        ViewPrefetcher viewPrefetcher = this.prefetcher;
        HolderFactory factory = viewPrefetcher.pool;
        View itemView = this.view;
        i_2.d(itemView, "$view");
        int type = this.itemType;
        RecyclerView.ViewHolder holder;
        // Only types 4 to 8 get a holder. Any other type yields null, and the view is not pooled.
        switch (type) {
            case 4:
                holder = new PlaceholderHolder(itemView);
                break;
            case 5:
                holder = factory.createGroupHolder(itemView);
                break;
            case 6:
                holder = factory.createGroupItemHolder(itemView);
                break;
            case 7:
                holder = factory.createGroupItemHolder(itemView);
                break;
            case 8:
                holder = factory.createGroupHolder(itemView);
                break;
            default:
                holder = null;
                break;
        }
        if (holder != null) {
            LinkedHashMap pools = viewPrefetcher.pools;
            // Pools are created lazily, one per type, each sized by the prefetcher's cacheSize.
            if (pools.get(new Integer(type)) == null) {
                pools.put(new Integer(type), new RecycleViewPool(viewPrefetcher.cacheSize));
            }
            RecycleViewPool pool = (RecycleViewPool) pools.get(new Integer(type));
            if (pool != null) {
                pool.getClass();
                i_2.e(holder, "instance");
                SparseArray sparseArray = pool.views;
                // The same holder instance may not be pooled twice; that throws.
                if (sparseArray.indexOfValue(holder) >= 0) {
                    throw new IllegalStateException("Already in the pool!");
                }
                int size = pool.size;
                // A full pool drops the holder without error.
                if (size < pool.maxSize) {
                    sparseArray.put(size, holder);
                    pool.size++;
                }
            }
        }
        return x_2.a;
    }
}
