/*
 * Rebuilds SpecificCategory objects from a Parcel by passing the parcel to the SpecificCategory
 * constructor, and makes typed arrays of the requested size.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

public final class SpecificCategoryCreator implements Parcelable.Creator<SpecificCategory> {
    @Override
    public SpecificCategory createFromParcel(Parcel in) {
        return new SpecificCategory(in);
    }

    @Override
    public SpecificCategory[] newArray(int size) {
        return new SpecificCategory[size];
    }
}
