/* Stand-in for the maker's gallery library's renamed detail action bar (no registry serves it), as s_2's popup branch shows its overflow menu. */
package actionbar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActionBarFragment extends Fragment {
    /** Which overflow menu the bar shows: 0 the full one, anything else the short one. */
    public int menuMode;
    /** Told when a menu item is picked. */
    public Object menuListener;

    public FragmentActivity z() {
        return getActivity();
    }
}
