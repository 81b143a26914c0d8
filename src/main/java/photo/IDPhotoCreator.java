package photo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.widgets.IDPhoto;

/** Parcelable.Creator of IDPhoto. */
public final class IDPhotoCreator implements Parcelable.Creator<IDPhoto> {
    @Override
    public IDPhoto createFromParcel(Parcel source) {
        return new IDPhoto(source);
    }

    @Override
    public IDPhoto[] newArray(int size) {
        return new IDPhoto[size];
    }
}
