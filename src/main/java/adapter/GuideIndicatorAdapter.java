/*
 * Draws the guide pager's page dots as plain Views built in code, with no layout file. Each bind
 * sets a dot's selected state and its drawable from selectedPosition. After changing
 * selectedPosition, the caller must bind the rows again for the highlight to move.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;

/** The four page dots under the guide pager; the dot at selectedPosition is highlighted. */
public final class GuideIndicatorAdapter extends RecyclerView.Adapter<GuideIndicatorAdapter.DotHolder> {
    /**
     * This count is fixed and does not depend on how many pages the pager holds.
     */
    private static final int PAGE_COUNT = 4;
    public int selectedPosition = -1;

    public static final class DotHolder extends RecyclerView.ViewHolder {
        DotHolder(View view) {
            super(view);
        }
    }

    @Override
    public DotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = parent.getResources().getDimensionPixelSize(R.dimen.guide_dot_size);
        View dot = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // Half a dot's size on each side leaves one full dot size between neighbours: a 10 px dot
        // gets 5 px at the start and 5 px at the end, so dots sit 10 px apart.
        params.setMarginStart(size / 2);
        params.setMarginEnd(size / 2);
        dot.setLayoutParams(params);
        return new DotHolder(dot);
    }

    @Override
    public void onBindViewHolder(DotHolder holder, int position) {
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setBackgroundResource(position == selectedPosition
                ? R.drawable.guide_dot_selected : R.drawable.guide_dot);
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
