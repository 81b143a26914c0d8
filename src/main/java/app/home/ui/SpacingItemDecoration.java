package app.home.ui;

import android.graphics.Rect;
import android.os.Build;
import android.os.LocaleList;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Item spacing: kind 0 spaces a vertical list, any other kind a horizontal one that honours Arabic layout. */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int edge;
    public final int spacing;

    /**
     * The argument order is spacing first, then edge, unlike the field order.
     */
    public SpacingItemDecoration(int spacing, int edge) {
        this.edge = edge;
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch (edge) {
            case 0: {
                bb.i_2.e(outRect, "outRect");
                bb.i_2.e(view, "view");
                bb.i_2.e(parent, "parent");
                bb.i_2.e(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                int itemCount = adapter != null ? adapter.getItemCount() : 0;
                int position = RecyclerView.X(view);
                int spacing = this.spacing;
                // Each neighbour contributes spacing, so two middle items sit twice spacing apart:
                // with spacing 8 the gap is 16, while the outer ends get none. A single item takes
                // the first branch. Without an adapter itemCount is 0 and no item counts as last.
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
                bb.i_2.e(outRect, "outRect");
                bb.i_2.e(view, "view");
                bb.i_2.e(parent, "parent");
                bb.i_2.e(state, "state");
                super.getItemOffsets(outRect, view, parent, state);
                int position = RecyclerView.X(view);
                int spacing = this.spacing;
                // The first item gets a leading gap on the left in addition to the per-item gap
                // set below.
                if (position == 0) {
                    outRect.left = spacing;
                }

                // Application locales as reported by AppCompat
                u0.e_2 locales;
                if (Build.VERSION.SDK_INT >= 33) {
                    Object obj = androidx.appcompat.app.p_2.b();
                    if (obj != null) {
                        LocaleList list = androidx.appcompat.app.m_2.a(obj);
                        locales = new u0.e_2(new u0.f_2(list));
                    } else {
                        locales = u0.e_2.b;
                    }
                } else {
                    locales = androidx.appcompat.app.p_2.Z;
                    if (locales == null) {
                        locales = u0.e_2.b;
                    }
                }

                // Only an exact tag of "ar" counts. A region tag such as "ar-EG", or several
                // application locales joined with commas, fails the match and spaces on the right.
                String tag = locales.a.a.toLanguageTags();
                if (bb.i_2.a(tag, "ar")) {
                    outRect.left = spacing;
                } else {
                    outRect.right = spacing;
                }
                break;
            }
        }
    }
}
