/*
 * A RecyclerView adapter over a list of IDPhotoItem rows that can be replaced, with the selection
 * kept as row positions rather than as items. setItems swaps the list, drops positions that are
 * now out of range and redraws every row. Binding marks a row activated when selection mode is on
 * and its position is selected. A tap in selection mode flips that position and calls the
 * fragment's toggleSelectAllBtn.
 */
package app.specifications.adapter;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.PhotoSelectionFragment;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * "My ID photos" list: one row per saved photo. In selection mode a tap toggles the row's position
 * in selectedItems and the fragment's count is refreshed.
 */
public final class SpecificationAdapter extends RecyclerView.Adapter<SpecificationAdapter.Holder> {
    public List<IDPhotoItem> items = new ArrayList<>();
    /**
     * Positions are kept in the order they were picked. A position stays selected after the list
     * changes, even if it now names a different photo.
     */
    public final LinkedHashSet<Integer> selectedItems = new LinkedHashSet<>();
    public boolean selectionMode;
    public PhotoSelectionFragment listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_recent_image);
            title = view.findViewById(R.id.item_recent_title);
        }
    }

    /** New rows; selected positions past the new end are dropped. */
    public void setItems(List<IDPhotoItem> photos) {
        // The caller's list itself is kept, not a copy.
        items = photos;
        Iterator<Integer> iterator = selectedItems.iterator();
        while (iterator.hasNext()) {
            // For example, going from 5 rows to 3 drops selected positions 3 and 4, while
            // positions 0 to 2 stay selected.
            if (iterator.next() >= photos.size()) {
                iterator.remove();
            }
        }
        // No diff is made, so every row rebinds and picks up its new activated state.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recent, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        IDPhotoItem item = items.get(position);
        if (item.title != null) {
            holder.title.setText(item.title);
        } else if (item.titleRes != 0) {
            holder.title.setText(item.titleRes);
        } else {
            holder.title.setText(item.displayName);
        }
        String path = item.resultSavePath != null ? item.resultSavePath : item.filePath;
        holder.image.setImageBitmap(path != null ? BitmapFactory.decodeFile(path) : null);
        // Outside selection mode no row shows as activated, even though selectedItems is not
        // cleared.
        holder.itemView.setActivated(selectionMode && selectedItems.contains(position));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the position captured at bind may be stale
            // once rows move.
            int pos = holder.getBindingAdapterPosition();
            if (!selectionMode || pos == RecyclerView.NO_POSITION) {
                return;
            }
            // pos is boxed, so this calls Set.remove(Object). A false result means the position
            // was not selected, so it is added; the two steps form a toggle.
            if (!selectedItems.remove(pos)) {
                selectedItems.add(pos);
            }
            // Only the tapped row rebinds, to update its activated look.
            notifyItemChanged(pos);
            if (listener != null) {
                listener.toggleSelectAllBtn();
            }
        });
    }
}
