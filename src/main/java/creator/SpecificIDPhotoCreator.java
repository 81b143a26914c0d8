/*
 * Rebuilds SpecificIDPhoto objects from a Parcel by passing the parcel to the SpecificIDPhoto
 * constructor, and makes typed arrays of the requested size.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

public final class SpecificIDPhotoCreator implements Parcelable.Creator<SpecificIDPhoto> {
    @Override
    public SpecificIDPhoto createFromParcel(Parcel in) {
        return new SpecificIDPhoto(in);
    }

    @Override
    public SpecificIDPhoto[] newArray(int size) {
        return new SpecificIDPhoto[size];
    }
}
