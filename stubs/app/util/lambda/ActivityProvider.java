/* Stand-in for a renamed library lambda that holds a fragment, as ViewClickDispatcher (kind 22) sends a back press to its activity. */
package app.util.lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ActivityProvider {
    public final Fragment fragment;

    public ActivityProvider(Fragment fragment) {
        this.fragment = fragment;
    }

    public FragmentActivity z() {
        return fragment.getActivity();
    }
}
