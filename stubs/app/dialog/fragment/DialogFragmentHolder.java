/* Stand-in for a renamed library dialog screen, as ViewClickDispatcher (kind 19) closes its activity. */
package app.dialog.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class DialogFragmentHolder extends Fragment {
    public FragmentActivity z() {
        return getActivity();
    }
}
