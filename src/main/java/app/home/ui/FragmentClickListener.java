/*
 * A click listener that reports the id of a drawer row layout to its HomeFragment. Every mode runs
 * the same two steps: read the layout's id, then pass it to onDrawerItemClick.
 */
package app.home.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.photos.id.activity.HomeFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeFragment fragment;
    public final ConstraintLayout layout;

    public FragmentClickListener(HomeFragment fragment, ConstraintLayout layout, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The clicked view argument is not used, so the id of the layout given at
                // construction decides what the fragment does, even if the listener is attached to
                // some other view.
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
                return;
            }
            case 1: {
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
                return;
            }
            case 2: {
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
                return;
            }
            case 3: {
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
                return;
            }
            case 4: {
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
                return;
            }
            default: {
                int id = this.layout.getId();
                fragment.onDrawerItemClick(id);
            }
        }
    }
}
