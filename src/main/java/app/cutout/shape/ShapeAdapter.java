/*
 * Binds shape images into cells of width itemWidth and shows the selection indicator only on
 * selectedPosition. Taps are handled by ShapeViewHolder, which sets selectedPosition and then
 * redraws the previous and new rows.
 */
package app.cutout.shape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import solsarex.SolsaRexDialogFragment;

import app.cutout.model.ShapeItem;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;

public final class ShapeAdapter extends RecyclerView.Adapter<ShapeViewHolder> {
    public ArrayList<ShapeItem> items;
    public LayoutInflater inflater;
    public SolsaRexDialogFragment fragment;
    public int itemWidth;
    public int selectedPosition;
    public int previousPosition;

    @Override
    public final int getItemCount() {
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull ShapeViewHolder holder, int position) {
        holder.shapeImage.setImageResource(items.get(position).imageRes);
        if (position == selectedPosition) {
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
        }

        // Keeps previousPosition equal to the selection last drawn, so that a tap can redraw the
        // old highlighted cell.
        previousPosition = selectedPosition;
    }

    @NonNull
    @Override
    public final ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.cutout_shape_layout, parent, false);
        // Inflating with the parent but without attaching gives the root layout params from that
        // parent, so the width can be overwritten here before the holder is built.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = itemWidth;
        return new ShapeViewHolder(this, v);
    }
}
