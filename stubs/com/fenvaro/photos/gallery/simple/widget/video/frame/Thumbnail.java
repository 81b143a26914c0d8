/* Stand-in for the maker's gallery library's video-strip thumbnail (no registry serves it), as gallery.detail.VideoDetailFragment fills the strip: a frame of a video at a time in microseconds. */
package com.fenvaro.photos.gallery.simple.widget.video.frame;

import android.net.Uri;

public class Thumbnail {
    public Uri uri;
    public long time;
}
