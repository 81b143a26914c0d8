/*
 * Feeds a RecyclerView from one list in one of two modes fixed by the constructor. Mode 0 shows
 * albums, each with a title, an item count and a cover thumbnail loaded by Glide. Mode 1 shows
 * media items as thumbnails, with a duration label on videos. onCreateViewHolder picks the holder
 * type from the mode rather than from viewType, and onBindViewHolder relies on that pairing. Every
 * bound item view carries its adapter position as its tag.
 */
package app.gallery.adapter;

import U2.h;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import album.AlbumViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;

import java.util.ArrayList;

import listener.OnItemClickListener;

import selection.MediaViewHolder;

import util.TimeFormatter;

public final class GalleryListAdapter extends RecyclerView.Adapter {
    // 0: album list, 1: selected media list
    public final int mode;
    public final LayoutInflater inflater;
    public final ArrayList items;
    public final OnItemClickListener listener;

    public GalleryListAdapter(LayoutInflater layoutInflater, OnItemClickListener onItemClickListener) {
        this.mode = 0;
        // Starts empty; getItemCount reports 0 until albums are added to this list.
        this.items = new ArrayList();
        this.inflater = layoutInflater;
        this.listener = onItemClickListener;
    }

    public GalleryListAdapter(LayoutInflater layoutInflater, ArrayList selectedList, OnItemClickListener listener) {
        this.mode = 1;
        this.inflater = layoutInflater;
        // Stores the caller's list by reference, so later changes to it show up once the adapter
        // is notified.
        this.items = selectedList;
        this.listener = listener;
    }

    /**
     * Returns null for an empty list or an out-of-range position instead of throwing; the cast
     * assumes album mode, where items hold AlbumItem.
     */
    public AlbumItem getItem(int position) {
        ArrayList albums = this.items;
        if (albums.isEmpty() || position < 0 || position >= albums.size()) {
            return null;
        }
        return (AlbumItem) albums.get(position);
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                // Holders of another type, and positions with no album, are left unbound.
                if ((holder instanceof AlbumViewHolder)) {
                    AlbumItem album = getItem(position);
                    if (album != null) {
                        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
                        View view = albumViewHolder.itemView;
                        // The tag gives the holder's shared click and long-click listeners the
                        // position to act on.
                        view.setTag(Integer.valueOf(position));
                        view.setOnClickListener(albumViewHolder.clickListener);
                        view.setOnLongClickListener(albumViewHolder.longClickListener);
                        MediaItem cover = album.coverItem;
                        ImageView thumbnailView = albumViewHolder.thumbnailView;
                        // Glide shows this drawable when the cover fails to load.
                        Drawable drawable = thumbnailView.getContext().getDrawable(2131231461);
                        RequestBuilder errorRequest = (RequestBuilder) Glide.with(thumbnailView).as(Drawable.class).error(drawable);
                        TextView titleView = albumViewHolder.titleView;
                        Context context = titleView.getContext();
                        titleView.setText(album.getDisplayName(context));
                        String countText = String.valueOf(album.getCount());
                        albumViewHolder.countView.setText(countText);
                        // An album without a cover starts no thumbnail request.
                        if (cover != null) {
                            d3.a_2 request = errorRequest.H(cover.getPath());
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) request.u(U2.n_2.d, new h())).g()).q(cover.getSignature())).into(thumbnailView);
                        }
                    }
                }
                break;
            default:
                // The cast is unconditional because in mode 1 onCreateViewHolder only makes
                // MediaViewHolder instances.
                MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
                mediaViewHolder.itemView.setTag(Integer.valueOf(position));
                MediaItem mediaItem = (MediaItem) this.items.get(position);
                mediaViewHolder.itemView.setOnClickListener(mediaViewHolder);
                boolean isVideo = mediaItem instanceof VideoItem;
                // The holder's title view serves as the duration label: View.VISIBLE (0) for
                // videos and View.GONE (8) for photos, so a recycled view never keeps a previous
                // video's duration.
                TextView durationView = mediaViewHolder.titleView;
                ImageView thumbnailView2 = mediaViewHolder.thumbnailView;
                if (isVideo) {
                    durationView.setVisibility(0);
                    TimeFormatter timeFormatter = TimeFormatter.INSTANCE;
                    durationView.setText(TimeFormatter.formatDuration(((VideoItem) mediaItem).duration));
                    ((RequestBuilder) Glide.with(thumbnailView2).load(mediaItem.getPath()).g()).into(thumbnailView2);
                } else {
                    durationView.setVisibility(8);
                    Glide.with(thumbnailView2).load(mediaItem.getPath()).into(thumbnailView2);
                }
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.mode) {
            case 0:
                // attachToRoot is false because RecyclerView attaches the item view itself;
                // viewType is ignored.
                View inflate = this.inflater.inflate(2131493050, viewGroup, false);
                OnItemClickListener listener = this.listener;
                return new AlbumViewHolder(inflate, listener);
            default:
                View gridItemView = this.inflater.inflate(2131492951, viewGroup, false);
                // The holder receives this adapter, and onBindViewHolder also sets the holder as
                // its item view's click listener.
                return new MediaViewHolder(this, gridItemView);
        }
    }
}
