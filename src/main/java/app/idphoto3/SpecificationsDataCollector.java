/*
 * Flow collector for SpecificationsFragment with two roles chosen by type. Type 0 hands each
 * emitted list straight to the specific adapter. Any other type rebuilds the fragment's category
 * items from the emitted list, appends one customize category paired with true, and submits a copy
 * to the category adapter. The scroll sync runs once that list has been committed.
 */
package app.idphoto3;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SpecificationsDataCollector implements FlowCollector<Object> {
    public final SpecificationsFragment fragment;
    public final int type;

    public SpecificationsDataCollector(SpecificationsFragment specificationsFragment, int i) {
        this.type = i;
        this.fragment = specificationsFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                androidx.recyclerview.widget.ListAdapter adapter = this.fragment.getSpecificAdapter();
                // When the adapter is null the emission is dropped and the list is not kept for
                // later.
                if (adapter != null) {
                    adapter.submitList(list, null);
                }
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                // An empty emission leaves the current items and adapter untouched, so the
                // customize entry is never added on its own.
                if (!list2.isEmpty()) {
                    SpecificationsFragment specificationsFragment = this.fragment;
                    specificationsFragment.getItems().clear();
                    ArrayList arrayList = specificationsFragment.getItems();
                    arrayList.addAll(list2);
                    specificationsFragment.getItems().add(new Pair(new SpecificCategory(specificationsFragment.getCategoryCustomizeKey()), Boolean.TRUE));
                    androidx.recyclerview.widget.ListAdapter categoryAdapter = specificationsFragment.getCategoryAdapter();
                    if (categoryAdapter != null) {
                        // A new ArrayList is submitted because ListAdapter ignores a list that is
                        // the same instance it already holds. Resubmitting items itself would skip
                        // the diff.
                        categoryAdapter.submitList(new ArrayList(specificationsFragment.getItems()), () -> SpecificationsFragment.syncCategoryWithScroll(specificationsFragment));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
