/*
 * Carries one saved ID photo between components: its MediaStore id and file details, the size spec
 * in inches, millimetres and pixels with its dpi, and the paths of its protobuf draft and saved
 * result. The Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR rebuilds items through it. getUri turns the id into a content uri in the external images
 * collection.
 */
package com.fenvaro.photos.id.common.data.bean;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/** A saved ID photo: one row of the MyIDPhotos table. */
public class IDPhotoItem implements Parcelable {
    public long id;
    public String displayName;
    public String title;
    public String filePath;
    public long dateTaken;
    public String specificKey;
    public int dpi;
    public int iconId;
    public float inchWidth;
    public float inchHeight;
    public float mmWidth;
    public float mmHeight;
    public int pixelWidth;
    public int pixelHeight;
    public int titleRes;
    public String protoBufferFilePath;
    public int protoBufferSaveType;
    public String resultSavePath;

    public static final Creator<IDPhotoItem> CREATOR = new Creator<IDPhotoItem>() {
        @Override
        public IDPhotoItem createFromParcel(Parcel in) {
            return new IDPhotoItem(in);
        }

        @Override
        public IDPhotoItem[] newArray(int size) {
            return new IDPhotoItem[size];
        }
    };

    /**
     * Leaves every field at its default (0, 0f or null) for callers that fill the fields one by
     * one.
     */
    public IDPhotoItem() {
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel; a field added to one but
     * not the other shifts every later field.
     */
    protected IDPhotoItem(Parcel in) {
        id = in.readLong();
        // A null string written by writeString reads back as null, so unset names and paths
        // survive the trip.
        displayName = in.readString();
        title = in.readString();
        filePath = in.readString();
        dateTaken = in.readLong();
        specificKey = in.readString();
        dpi = in.readInt();
        iconId = in.readInt();
        inchWidth = in.readFloat();
        inchHeight = in.readFloat();
        mmWidth = in.readFloat();
        mmHeight = in.readFloat();
        pixelWidth = in.readInt();
        pixelHeight = in.readInt();
        titleRes = in.readInt();
        protoBufferFilePath = in.readString();
        protoBufferSaveType = in.readInt();
        resultSavePath = in.readString();
    }

    /** The MediaStore image this row was saved as: _id is the MediaStore id. */
    public Uri getUri() {
        // Appends id as the last path segment of the external images collection uri.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(displayName);
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeLong(dateTaken);
        dest.writeString(specificKey);
        dest.writeInt(dpi);
        dest.writeInt(iconId);
        dest.writeFloat(inchWidth);
        dest.writeFloat(inchHeight);
        dest.writeFloat(mmWidth);
        dest.writeFloat(mmHeight);
        dest.writeInt(pixelWidth);
        dest.writeInt(pixelHeight);
        dest.writeInt(titleRes);
        dest.writeString(protoBufferFilePath);
        dest.writeInt(protoBufferSaveType);
        dest.writeString(resultSavePath);
    }
}
