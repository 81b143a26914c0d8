/* Stand-in for the maker's gallery library's renamed selection screen (no registry serves it), as b_2's share branch (y) shares the items selected in it. */
package m4;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class b_2 extends Fragment {
    /** The selected media items. */
    public final ArrayList p1 = new ArrayList();

    public Context B() {
        return getContext();
    }
}
