/*
 * Coroutine body that turns an already inflated view into a view holder for its item type and
 * parks it in the ViewPrefetcher's pool for that type. invoke builds a fresh copy bound to the
 * given continuation and runs invokeSuspend at once, which never suspends and returns Unit. The
 * pools map and each RecycleViewPool's size are shared with ViewPrefetcher.prefetchItemType, which
 * reads them to decide whether to request more holders.
 */
package app.recycle;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.HolderFactory;
import app.gallery.holder.PlaceholderHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import kotlinx.coroutines.CoroutineScope;

public final class PoolFillAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewPrefetcher prefetcher;
    public final View view;
    /**
     * Item view type, matched against the same numbers 4 to 8 that prefetchItemType maps to
     * layouts.
     */
    public final int itemType;

    public PoolFillAction(ViewPrefetcher viewPrefetcher, View view, int i, Continuation continuation) {
        super(2, continuation);
        this.prefetcher = viewPrefetcher;
        this.view = view;
        this.itemType = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        PoolFillAction action = (PoolFillAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PoolFillAction(this.prefetcher, this.view, this.itemType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ViewPrefetcher viewPrefetcher = this.prefetcher;
        HolderFactory factory = viewPrefetcher.pool;
        View itemView = this.view;
        Intrinsics.checkNotNullExpressionValue(itemView, "$view");
        int type = this.itemType;
        RecyclerView.ViewHolder holder;
        // Types 5 and 8 share createGroupHolder, and 6 and 7 share createGroupItemHolder; any type
        // outside 4 to 8 produces no holder and the view is discarded.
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
            // Pools are created lazily with capacity cacheSize the first time a holder of that
            // type arrives.
            if (pools.get(new Integer(type)) == null) {
                pools.put(new Integer(type), new RecycleViewPool(viewPrefetcher.cacheSize));
            }
            RecycleViewPool pool = (RecycleViewPool) pools.get(new Integer(type));
            if (pool != null) {
                pool.getClass();
                Intrinsics.checkNotNullParameter(holder, "instance");
                SparseArray sparseArray = pool.views;
                // Adding the same holder instance twice is treated as a programming error and
                // throws.
                if (sparseArray.indexOfValue(holder) >= 0) {
                    throw new IllegalStateException("Already in the pool!");
                }
                int size = pool.size;
                // Holders are stored at keys 0, 1, 2 and so on in arrival order, and once size
                // reaches maxSize extra holders are dropped. This check matters because
                // prefetchItemType tests fullness before launching, so several requests can be in
                // flight when the pool fills.
                if (size < pool.maxSize) {
                    sparseArray.put(size, holder);
                    pool.size++;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
