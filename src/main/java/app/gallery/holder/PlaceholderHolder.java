package app.gallery.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a grid cell that only keeps its place (no data bound). */
public class PlaceholderHolder extends RecyclerView.ViewHolder {
    public PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
