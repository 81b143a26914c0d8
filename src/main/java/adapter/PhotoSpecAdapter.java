/*
 * Shows the trim screen's group tabs and tells PhotoTrimFragment which group was tapped.
 * GROUP_KEYS and GROUP_TITLES are read at the same position, and the count comes from GROUP_KEYS,
 * so both arrays must keep the same length and order. A tap moves selected, binds every tab again
 * to move the highlight, then passes the tab's key to selectGroup.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/** The photo trim screen's group tabs (common, passport, visa, ID card, social, other); a tap shows that group. */
public final class PhotoSpecAdapter extends RecyclerView.Adapter<PhotoSpecAdapter.GroupHolder> {
    public static final String[] GROUP_KEYS = {
            "specific_group_common_key", "specific_group_passport_key", "specific_group_visa_key",
            "specific_group_idcard_key", "specific_group_social_key", "specific_group_other_key"};
    /**
     * These go to TextView.setText(int), so each entry must be a string resource id.
     * GROUP_TITLES[i] is the title for GROUP_KEYS[i].
     */
    public static final int[] GROUP_TITLES = {2131952570, 2131952582, 2131952584, 2131952572, 2131952583, 2131952573};

    public final Context context;
    public final PhotoTrimFragment fragment;
    /**
     * Index 0 is the common group, which matches GroupAdapter's starting currentGroupKey.
     */
    public int selected = 0;

    public static final class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public GroupHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.trim_group_title_item);
        }
    }

    public PhotoSpecAdapter(Context context, PhotoTrimFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trim_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        holder.titleView.setText(GROUP_TITLES[position]);
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because rows may have moved since they were bound;
            // NO_POSITION drops the tap.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            selected = pos;
            notifyDataSetChanged();
            fragment.selectGroup(GROUP_KEYS[pos]);
        });
    }

    @Override
    public int getItemCount() {
        return GROUP_KEYS.length;
    }
}
