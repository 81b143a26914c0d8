/* Stand-in for the maker's gallery library's video thumbnail strip (no registry serves it), as gallery.detail.VideoDetailFragment and ScrollListenerDelegate (kind 4) read and scroll it: a horizontal RecyclerView whose items are mItemWidth wide, padded by half the screen at each end. */
package com.fenvaro.photos.gallery.simple.widget.video.frame;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VideoThumbnailView extends RecyclerView {
    public int mHalfScreenWidth;
    public int mItemWidth;
    public Uri videoUri;
    public int thumbnailCount;
    public final List<Thumbnail> thumbnails = new ArrayList<>();
    public ItemWidthChangeListener mItemWidthChangeListener;

    public VideoThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mHalfScreenWidth = getResources().getDisplayMetrics().widthPixels / 2;
        mItemWidth = Math.round(40 * getResources().getDisplayMetrics().density);
    }

    public void setMItemWidthChangeListener(ItemWidthChangeListener listener) {
        mItemWidthChangeListener = listener;
    }

    /** Whether the user is dragging the strip now. */
    public boolean getIsOnDragState() {
        return getScrollState() == SCROLL_STATE_DRAGGING;
    }

    public interface ItemWidthChangeListener {
        void onItemWidthChanged(int oldWidth, int newWidth);
    }
}
