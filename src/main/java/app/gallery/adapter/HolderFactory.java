package app.gallery.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter that can wrap a prefetched item view in the holder of its view type. */
public interface HolderFactory {
    int getItemViewType(int position);

    RecyclerView.ViewHolder createGroupHolder(View itemView);

    RecyclerView.ViewHolder createGroupItemHolder(View itemView);
}
