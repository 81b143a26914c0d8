/* Stand-in for the maker's gallery library's renamed detail screen (no registry serves it), as b_2's swipe-to-dismiss branch drives its pager, bar and background. */
package o4;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

public class BaseDetailFragment extends Fragment {
    /** Black-background mode. */
    public boolean m1;
    /** The screen's main view, whose background fades while dragging. */
    public View p1;
    public ViewPager2 pager;
    public View bottomBar;
    /** Whether the controls follow the drag. */
    public boolean controlsEnabled = true;

    public ViewPager2 F0() {
        return pager;
    }

    public View D0() {
        return bottomBar;
    }

    public boolean x0() {
        return controlsEnabled;
    }

    /** Shows the controls again. */
    public void J0() {
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** Hides the controls. */
    public void L0() {
        bottomBar.setVisibility(View.GONE);
    }

    public FragmentActivity z() {
        return getActivity();
    }
}
