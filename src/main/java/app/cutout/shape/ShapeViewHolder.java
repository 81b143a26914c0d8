/*
 * Handles a tap on a shape cell. It records the position as the selected shape in both the adapter
 * and the dialog fragment, and sends the fragment's stored title position and the new shape
 * position to its cutout view. It then gives the shape view the tapped shape's path and redraws
 * the old and new cells. The title position is read, not changed, here, so it stays whatever a
 * category tap last stored.
 */
package app.cutout.shape;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.cutout.view.ShapeView;

import solsarex.SolsaRexDialogFragment;

import app.cutout.model.ShapeItem;

import com.fenvaro.photos.id.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView shapeImage;
    public final AppCompatImageView selectedIndicator;
    public final View highlightView;
    public final ShapeAdapter adapter;

    public ShapeViewHolder(ShapeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        shapeImage = itemView.findViewById(R.id.cutout_shape_image);
        selectedIndicator = itemView.findViewById(R.id.cutout_shape_selected);
        RelativeLayout layout = itemView.findViewById(R.id.cutout_shape_layout);
        highlightView = itemView.findViewById(R.id.cutout_highlight);

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        int pos = getAdapterPosition();
        // A holder that no longer maps to a row gives NO_POSITION, and the tap is dropped.
        if (pos != RecyclerView.NO_POSITION) {
            ShapeAdapter adapter = this.adapter;
            adapter.selectedPosition = pos;
            SolsaRexDialogFragment fragment = adapter.fragment;
            if (fragment != null) {
                fragment.selectedShapePos = pos;
                // The adapter position indexes fragment.shapeItems, so that list must hold the
                // same items in the same order as the adapter's list.
                ArrayList<ShapeItem> shapeItems = fragment.shapeItems;
                if (shapeItems != null) {
                    MySolsaRexView solsaRexView = fragment.mSolsaRexView;
                    // Each view field is checked before use. An unset one throws
                    // UninitializedPropertyAccessException, which ends the handler before the
                    // redraws below.
                    if (solsaRexView == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
                    solsaRexView.setShapeTitlePosition(fragment.selectedTitlePos);
                    MySolsaRexView solsaRexView2 = fragment.mSolsaRexView;
                    if (solsaRexView2 == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
                    solsaRexView2.setShapePosition(fragment.selectedShapePos);
                    ShapeView shapeView = fragment.mShapeView;
                    if (shapeView == null)
                        Intrinsics.throwUninitializedPropertyAccessException("mShapeView");
                    shapeView.setShapePath(shapeItems.get(pos).path);
                }
            }
            adapter.notifyItemChanged(adapter.previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
