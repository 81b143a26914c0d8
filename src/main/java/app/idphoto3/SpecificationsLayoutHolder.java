package app.idphoto3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.fragment.SpecificationsFragment;

/**
 * Holds an offset, a RecyclerView, a view and the SpecificationsFragment. All four are fixed at
 * construction.
 */
public final class SpecificationsLayoutHolder {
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
}
