/*
 * Parcelable holder for JPEG bytes, an int and a flag; the constructor reads fields in exactly the
 * order writeToParcel writes them: length, bytes, extra, then enabled as 1 or 0.
 */
package com.fenvaro.photos.id.common.ui;

import android.os.Parcel;
import android.os.Parcelable;

import creators.ParcelCreator;

public final class JpegData implements Parcelable {
    public static final Parcelable.Creator<JpegData> CREATOR = new ParcelCreator(14);
    public final int extra;
    public final byte[] data;
    public final int length;
    public final boolean enabled;

    public JpegData(Parcel parcel) {
        this.length = parcel.readInt();
        // Sized from the length written first, before the bytes are read into it.
        this.data = new byte[this.length];
        parcel.readByteArray(this.data);
        this.extra = parcel.readInt();
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.length);
        dest.writeByteArray(this.data);
        dest.writeInt(this.extra);
        dest.writeInt(this.enabled ? 1 : 0);
    }
}
