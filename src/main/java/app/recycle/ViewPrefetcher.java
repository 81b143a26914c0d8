/*
 * Scroll listener that creates view holders for positions beyond the visible window of a list
 * using a LinearLayoutManager. Each onScrolled call compares the visible window with the previous
 * one and, on movement, walks up to cacheSize positions past the leading edge. For each position
 * whose type's pool still has room, it launches a PrefetchAction on the default dispatcher within
 * the lifecycle scope. pools holds one RecycleViewPool per item type, filled by PoolFillAction.
 */
package app.recycle;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.HolderFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ViewPrefetcher extends RecyclerView.OnScrollListener {
    public final HolderFactory pool;
    public final int cacheSize;
    public final LifecycleCoroutineScope lifecycleScope;
    public final LinkedHashMap pools;
    public final LayoutInflater inflater;
    /**
     * lastFirstVisible and lastVisibleCount start at -1, so the first scroll event differs from
     * them and counts as forward movement when the first visible position is 0 or more.
     */
    public int lastFirstVisible;
    public int lastVisibleCount;
    public int itemCount;
    /**
     * Bounds of the last window prefetchRange walked, prefetchStart inclusive and prefetchEnd
     * exclusive; prefetchRange uses them to skip positions already covered.
     */
    public int prefetchEnd;
    public int prefetchStart;
    public boolean enabled;

    public ViewPrefetcher(Context context, HolderFactory factory, int i, LifecycleCoroutineScope lifecycleScope) {
        super();
        Intrinsics.checkNotNullParameter(lifecycleScope, "lifecycleScope");
        this.pool = factory;
        this.cacheSize = i;
        this.lifecycleScope = lifecycleScope;
        this.pools = new LinkedHashMap();
        this.inflater = LayoutInflater.from(context);
        this.lastFirstVisible = -1;
        this.lastVisibleCount = -1;
        this.enabled = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        updateScrollState(recyclerView);
    }

    /**
     * Requests one more holder for the type at adapter position i unless that type's pool already
     * exists and is full; a type without a pool yet is always requested.
     */
    public final void prefetchItemType(int i) {
        int itemViewType = this.pool.getItemViewType(i);
        if (this.pools.get(new Integer(itemViewType)) != null) {
            LinkedHashMap linkedHashMap = this.pools;
            RecycleViewPool viewPool = (RecycleViewPool) linkedHashMap.get(new Integer(itemViewType));
            if (viewPool == null || viewPool.size >= viewPool.maxSize) {
                return;
            }
        }
        int i2 = -1;
        // layout resource ids per item view type
        switch (itemViewType) {
        case 4:
            i2 = 2131493055;
            break;
        case 5:
            i2 = 2131493053;
            break;
        case 6:
            i2 = 2131493051;
            break;
        case 7:
            i2 = 2131493052;
            break;
        case 8:
            i2 = 2131493054;
            break;
        }
        // Types outside 4 to 8 keep i2 at -1, so nothing is launched for them.
        if (i2 > 0) {
            BuildersKt.launch(this.lifecycleScope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PrefetchAction(this, i2, itemViewType, null));
        }
    }

    /**
     * Walks cacheSize positions from i, forward when z is true and backward otherwise, clamped to
     * 0 and itemCount. Example: cacheSize 10, prefetchEnd 5, itemCount 12 and forward from i 3
     * give i3 13, start max(5,3)=5 and end min(12,13)=12. So positions 5 to 11 are visited and the
     * window becomes 5 to 12.
     */
    public final void prefetchRange(int i, boolean z) {
        int i2 = z ? this.cacheSize : -this.cacheSize;
        int i3 = i2 + i;
        int max;
        int end;
        // skip the part of the range that was already prefetched
        if (i < i3) {
            max = Math.max(this.prefetchEnd, i);
            end = i3;
        } else {
            end = Math.min(this.prefetchStart, i);
            max = i3;
        }
        int min = Math.min(this.itemCount, end);
        int min2 = Math.min(this.itemCount, Math.max(0, max));
        if (i < i3) {
            for (int i4 = min2; i4 < min; i4++) {
                prefetchItemType(i4);
            }
        } else {
            // Backward walks go from the highest position down, so positions nearest the visible
            // edge are requested first. For example, i 20, cacheSize 10 and prefetchStart 25 visit
            // 19 down to 10; an empty clamped window skips the loop.
            int i6 = min - 1;
            if (min2 <= i6) {
                while (true) {
                    prefetchItemType(i6);
                    if (i6 == min2) {
                        break;
                    }
                    i6--;
                }
            }
        }
        // Only the latest window is kept, not a union, so a later call in the other direction can
        // revisit positions.
        this.prefetchStart = min2;
        this.prefetchEnd = min;
    }

    public final void updateScrollState(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        Intrinsics.checkNotNull(linearLayoutManager);
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // abs is the distance between the first and last visible positions, one less than the
        // number of visible items.
        int abs = Math.abs(firstVisible - linearLayoutManager.findLastVisibleItemPosition());
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        Intrinsics.checkNotNull(adapter);
        int count = adapter.getItemCount();
        // Only a change in first position, visible span or item count does anything; itemCount is
        // refreshed before prefetchRange, which clamps to it.
        if (firstVisible != this.lastFirstVisible || abs != this.lastVisibleCount || count != this.itemCount) {
            this.itemCount = count;
            int i2 = this.lastFirstVisible;
            // Forward movement prefetches past the last visible position and backward movement
            // before the first. When only the span or count changed, no prefetch happens, though
            // the stored state is still updated.
            if (firstVisible > i2) {
                prefetchRange(firstVisible + abs, true);
            } else if (firstVisible < i2) {
                prefetchRange(firstVisible, false);
            }
            this.lastFirstVisible = firstVisible;
            this.lastVisibleCount = abs;
        }
    }
}
