/* Stand-in for the country picker's scroller (its screen, CountriesFragment, is not in the build), as DispatchRunnable (kind 27) uses it. */
package picker;

import androidx.recyclerview.widget.ListAdapter;

public class ListScroller {
    public ListAdapter<Object, ?> adapter;
    public String selectedCode;
    public int selectedPosition;
    public Host fragment;

    public interface Host {
        List getRecyclerView();
    }

    public interface List {
        void v0(int position);
    }
}
