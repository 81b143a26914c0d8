/*
 * Binds the list of shape groups as tappable titles: the title at selectedPosition is drawn in the
 * selected colour with its indicator shown, and every other title is drawn in the plain colour
 * with its indicator hidden. The holders this adapter creates handle taps by writing
 * selectedPosition directly and then redrawing previousPosition and selectedPosition. For that to
 * work, previousPosition must track the row last drawn as selected. inflater, items and context
 * are public fields that must be set before rows are created and bound.
 */
package app.cutout.shape;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import solsarex.SolsaRexDialogFragment;

import app.cutout.model.ShapeGroup;

import com.fenvaro.photos.id.R;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    public ArrayList<ShapeGroup> items;
    public LayoutInflater inflater;
    public SolsaRexDialogFragment fragment;
    public FragmentActivity context;
    public int selectedPosition;
    public int previousPosition;

    /**
     * Records the old selection before replacing it and redraws both rows, so the old row loses
     * its highlight and the new one gains it. Passing the current position just redraws that row
     * twice.
     */
    public final void setSelectedPosition(int pos) {
        previousPosition = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(previousPosition);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public final int getItemCount() {
        // A null list shows as an empty list.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        String titleStr = items.get(position).title;
        holder.titleText.setText(titleStr);
        if (position == selectedPosition) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.cutout_shape_title_select));
            holder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIndicator.setVisibility(View.GONE);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.cutout_shape_title));
        }
        // Each bind sets previousPosition to the current selection. With selection 2, a tap on row
        // 5 sets selectedPosition to 5, and the holder then redraws rows 2 and 5.
        previousPosition = selectedPosition;
    }

    @NonNull
    @Override
    public final CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.cutout_shape_title, parent, false);
        return new CategoryViewHolder(this, v);
    }
}
