/* Stand-in for the maker's gallery library's video item (no registry serves it), as gallery.detail.VideoDetailFragment reads its duration and uri: a MediaItem with a duration in milliseconds. */
package com.fenvaro.photos.gallery.data.bean;

import android.net.Uri;

public class VideoItem extends MediaItem {
    public final long duration;

    public VideoItem(long id, Uri uri, String mimeType, long duration) {
        super(id, uri, mimeType);
        this.duration = duration;
    }

    public Uri getUri() {
        return uri;
    }
}
