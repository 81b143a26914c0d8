package app.idphoto3;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Type 0 passes each emitted list to specificAdapter. Any other type rebuilds items and passes
 * them to categoryAdapter.
 */
public final class SpecificationsDataCollector implements xc.j_2 {
    public final SpecificationsFragment fragment;
    public final int type;

    public SpecificationsDataCollector(SpecificationsFragment specificationsFragment, int i) {
        this.type = i;
        this.fragment = specificationsFragment;
    }

    @Override
    public final Object l(Object obj, Qa.c_2 continuation) {
        switch (this.type) {
            case 0:
                List list = (List) obj;
                androidx.recyclerview.widget.V_2 adapter = this.fragment.specificAdapter;
                // If the adapter is still null, the emission is dropped.
                if (adapter != null) {
                    adapter.X.b(list, null);
                }
                return Ma.x_2.a;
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
                    specificationsFragment.items.add(new Ma.i_2(new SpecificCategory(specificationsFragment.categoryCustomizeKey), Boolean.TRUE));
                    androidx.recyclerview.widget.V_2 categoryAdapter = specificationsFragment.categoryAdapter;
                    if (categoryAdapter != null) {
                        categoryAdapter.X.b(specificationsFragment.items, new androidx.activity.m_2(27, specificationsFragment));
                    }
                }
                return Ma.x_2.a;
        }
    }
}
