/*
 * Handles a tap on a category title. It marks the tapped row as selected in the adapter, updates
 * the dialog fragment's title and shape selection, scrolls the fragment's shape list to the first
 * line of that category, and redraws the old and new title rows.
 */
package app.cutout.shape;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import solsarex.SolsaRexDialogFragment;

import app.cutout.model.ShapeGroup;

import com.fenvaro.photos.id.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView titleText;
    public final AppCompatTextView selectedIndicator;
    public final CategoryAdapter adapter;

    public CategoryViewHolder(CategoryAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        titleText = v.findViewById(R.id.cutout_shape_title);
        selectedIndicator = v.findViewById(R.id.cutout_shape_title_selected);

        v.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // NO_POSITION means the holder no longer maps to a row, so the tap is ignored.
        int pos = getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION) {
            CategoryAdapter adapter = this.adapter;
            adapter.selectedPosition = pos;
            SolsaRexDialogFragment solsaRexDlgFragment = adapter.fragment;
            if (solsaRexDlgFragment != null) {
                // This is read before selectedTitlePos is overwritten on the next line. Moving to
                // an earlier category gives 0 and scrolls straight to its first line, while the
                // same or a later category gives 1 and scrolls five positions further. With the
                // old title at 1 and a tap on title 3 whose titlePosition is 20, the list scrolls
                // to 25.
                int firstVisibleItem = pos < solsaRexDlgFragment.selectedTitlePos ? 0 : 1;
                solsaRexDlgFragment.selectedTitlePos = pos;
                // Changing category resets the chosen shape to index 0.
                solsaRexDlgFragment.selectedShapePos = 0;

                ArrayList shapeItems = solsaRexDlgFragment.shapeItems;
                if (shapeItems != null) {
                    List categoryItems = solsaRexDlgFragment.shapeGroups;
                    // The tapped row indexes fragment.shapeGroups, so that list must hold the
                    // categories in the same order as the adapter's items.
                    int linePos = ((ShapeGroup) categoryItems.get(pos)).titlePosition;
                    if (firstVisibleItem != 0) {
                        RecyclerView recyclerView = solsaRexDlgFragment.mCutoutRecycler;
                        if (recyclerView == null)
                            Intrinsics.throwUninitializedPropertyAccessException("mCutoutRecycler");
                        recyclerView.scrollToPosition(linePos + 5);
                    } else {
                        RecyclerView recyclerView = solsaRexDlgFragment.mCutoutRecycler;
                        if (recyclerView == null)
                            Intrinsics.throwUninitializedPropertyAccessException("mCutoutRecycler");
                        recyclerView.scrollToPosition(linePos);
                    }
                }
            }
            // These redraws run even when there is no fragment. previousPosition holds the row
            // last bound as selected.
            adapter.notifyItemChanged(adapter.previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
