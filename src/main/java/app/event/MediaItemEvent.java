/*
 * Event carrying a media item and its index; the constructor throws if the media item is null.
 */
package app.event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItemEvent {
    public final int index;
    public final MediaItem mediaItem;

    public MediaItemEvent(int i, MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        this.index = i;
        this.mediaItem = mediaItem;
    }
}
