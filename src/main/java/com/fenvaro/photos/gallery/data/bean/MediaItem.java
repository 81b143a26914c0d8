package com.fenvaro.photos.gallery.data.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo or video of the gallery grid, as the media screens pass it between the grid, the
 * selection and the detail screen. Two items are the same media when their ids match.
 */
public class MediaItem implements Parcelable {
    public final long id;
    public final Uri uri;
    public final String mimeType;

    public MediaItem(long id, Uri uri, String mimeType) {
        this.id = id;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    protected MediaItem(Parcel in) {
        this.id = in.readLong();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.mimeType = in.readString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaItem && ((MediaItem) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeParcelable(uri, flags);
        dest.writeString(mimeType);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}
