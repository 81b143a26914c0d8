package app.idphoto3;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Type 0 passes each emitted list to specificAdapter. Any other type rebuilds items and passes
 * them to categoryAdapter.
 */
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
                androidx.recyclerview.widget.ListAdapter adapter = this.fragment.specificAdapter;
                // If the adapter is still null, the emission is dropped.
                if (adapter != null) {
                    adapter.submitList(list, null);
                }
                return Unit.INSTANCE;
            default:
                List list2 = (List) obj;
                // An empty emission keeps the previous items, so the list is never reduced to just
                // the customize entry.
                if (!list2.isEmpty()) {
                    SpecificationsFragment specificationsFragment = this.fragment;
                    specificationsFragment.items.clear();
                    ArrayList arrayList = specificationsFragment.items;
                    arrayList.addAll(list2);
                    // The customize category is always appended last, paired with TRUE. For
                    // example, three emitted entries give four items.
                    specificationsFragment.items.add(new Pair(new SpecificCategory(specificationsFragment.categoryCustomizeKey), Boolean.TRUE));
                    androidx.recyclerview.widget.ListAdapter categoryAdapter = specificationsFragment.categoryAdapter;
                    if (categoryAdapter != null) {
                        categoryAdapter.submitList(specificationsFragment.items, () -> SpecificationsFragment.syncCategoryWithScroll(specificationsFragment));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
