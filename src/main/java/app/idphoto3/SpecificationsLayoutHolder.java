package app.idphoto3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.fenvaro.photos.id.fragment.SpecificationsFragment;

/**
 * Holds an offset, a RecyclerView, a view and the SpecificationsFragment. All four are fixed at
 * construction.
 */
public final class SpecificationsLayoutHolder implements AppBarLayout.OnOffsetChangedListener {
    public final float offset;
    public final RecyclerView recyclerView;
    public final View view;
    public final SpecificationsFragment fragment;

    public SpecificationsLayoutHolder(float offset, RecyclerView recyclerView, View view, SpecificationsFragment fragment) {
        this.offset = offset;
        this.recyclerView = recyclerView;
        this.view = view;
        this.fragment = fragment;
    }

    /**
     * Once the bar has scrolled the category grid out of sight (all but offset pixels of it), the
     * one-line category strip in view is shown in its place.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean gridHidden = -verticalOffset >= recyclerView.getHeight() - offset && recyclerView.getHeight() > 0;
        view.setVisibility(gridHidden ? View.VISIBLE : View.GONE);
    }
}
