/*
 * Holds one page of an image strip, keeping the adapter that made the page and the page's
 * ImageView, which is looked up once when the holder is created.
 */
package app.specifications.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.R;

/** One guide page: the page image inside its LinearLayout. */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageStripAdapter adapter;
    public final ImageView imageView;

    public ImageViewHolder(ImageStripAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.imageView = view.findViewById(R.id.guide_image);
    }
}
