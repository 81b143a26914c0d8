/*
 * Sets per-item gaps for a RecyclerView, with edge choosing the layout. With edge 0 it adds
 * vertical gaps, so items are separated but the first item's top and the last item's bottom stay
 * flush. Any other edge adds horizontal gaps and swaps sides when the configuration's locale tags
 * equal exactly "ar".
 */
package app.home.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Item spacing: kind 0 spaces a vertical list, any other kind a horizontal one that honours Arabic layout. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edge;
    public final int spacing;

    /**
     * The arguments come as spacing then edge, the reverse of the field order.
     */
    public SpacingItemDecoration(int spacing, int edge) {
        this.edge = edge;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // edge works as a mode switch: 0 is vertical and any other value is horizontal.
        switch (edge) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                // The default implementation zeroes outRect, so only the sides set below get a
                // gap.
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // With no adapter, itemCount is 0 and the last index compares as -1, the same
                // value getChildAdapterPosition returns for a view that has no adapter position.
                int itemCount = adapter != null ? adapter.getItemCount() : 0;
                int position = parent.getChildAdapterPosition(view);
                int spacing = this.spacing;
                // Example with spacing 8: item 0 gets bottom 8, middle items get top and bottom 8,
                // and the last item gets top 8. Neighbours therefore sit 16 apart and the ends get
                // no gap. A one-item list takes the first branch and gets bottom 8.
                if (position == 0) {
                    outRect.top = 0;
                    outRect.bottom = spacing;
                    outRect.left = 0;
                    outRect.right = 0;
                } else if (position == itemCount - 1) {
                    outRect.top = spacing;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                } else {
                    outRect.top = spacing;
                    outRect.bottom = spacing;
                    outRect.left = 0;
                    outRect.right = 0;
                }
                break;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int spacing = this.spacing;
                // The first item gets a leading gap on the left (on the right for Arabic) in
                // addition to the per-item gap set below.
                if (position == 0) {
                    outRect.left = spacing;
                }

                // Locales of the app's configuration (the appcompat in use has no per-app locale list)
                androidx.core.os.LocaleListCompat locales = androidx.core.os.ConfigurationCompat.getLocales(parent.getResources().getConfiguration());

                String tag = locales.toLanguageTags();
                // The whole tag list must equal "ar", so a regional tag such as ar-EG or a list
                // such as ar,en takes the else branch. For Arabic every item gets a left gap and
                // the first item also gets a right gap; otherwise every item gets a right gap.
                if (kotlin.jvm.internal.Intrinsics.areEqual(tag, "ar")) {
                    outRect.left = spacing;
                    if (position == 0) {
                        outRect.right = spacing;
                    }
                } else {
                    outRect.right = spacing;
                }
                break;
            }
        }
    }
}
