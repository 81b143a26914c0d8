package shared;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import media.BaseMediaFragment;

/**
 * Shared-element exit callback of a media grid (kind 1): the element of the transition is the cell
 * of the item the detail screen returned to.
 */
public final class ExitCallback extends SharedElementCallback {
    private final int kind;
    private final BaseMediaFragment fragment;

    public ExitCallback(int kind, BaseMediaFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        RecyclerView recyclerView = fragment.getRecyclerView();
        if (names.isEmpty() || recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(fragment.getTargetPosition());
        if (holder != null) {
            sharedElements.put(names.get(0), holder.itemView);
        }
    }
}
