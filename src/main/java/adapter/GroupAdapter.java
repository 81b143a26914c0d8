/*
 * Lists one group's specs on the trim screen and reports a tapped spec to PhotoTrimFragment.
 * setItems replaces the list and redraws every row. Each bind shows the spec's title and full
 * size, and marks the row selected when its position equals selectedIndex. A tap records
 * currentGroupKey and the position before calling onSpecificSelected.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo trim screen's spec list for the group shown (currentGroupKey). A picked spec is
 * remembered by its group and position; it is highlighted (selectedIndex) while its group shows.
 */
public final class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.SpecHolder> {
    public final Context context;
    public final PhotoTrimFragment fragment;
    public final ArrayList<SpecificIDPhoto> items = new ArrayList<>();
    /**
     * Starts on the common group, which is also the first tab that PhotoSpecAdapter marks
     * selected.
     */
    public String currentGroupKey = "specific_group_common_key";
    public String selectedGroupKey;
    /**
     * -1 matches no position, so no row shows as selected until this holds a real position and the
     * rows are bound again.
     */
    public int selectedIndex = -1;
    public int selectedPosition = -1;

    public static final class SpecHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sizeView;

        public SpecHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.trim_spec_title);
            sizeView = itemView.findViewById(R.id.trim_spec_size);
        }
    }

    public GroupAdapter(Context context, PhotoTrimFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(List<SpecificIDPhoto> photos) {
        // The photos are copied into this adapter's own list, so later changes to the caller's
        // list do not show here.
        items.clear();
        items.addAll(photos);
        notifyDataSetChanged();
    }

    @Override
    public SpecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SpecHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trim_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(SpecHolder holder, int position) {
        SpecificIDPhoto photo = items.get(position);
        // setText with a resource id throws Resources.NotFoundException when the id does not
        // resolve, and the plain title string is shown instead.
        try {
            holder.titleView.setText(photo.titleRes);
        } catch (Resources.NotFoundException e) {
            holder.titleView.setText(photo.title);
        }
        holder.sizeView.setText(photo.formatSizeFull(photo.requiredSizeType));
        holder.itemView.setSelected(position == selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, because rows can
            // move in between. NO_POSITION means the row is being removed or has not been laid out
            // yet, so the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selectedGroupKey = currentGroupKey;
            selectedPosition = pos;
            fragment.onSpecificSelected(new SpecificIDPhoto(items.get(pos)));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
