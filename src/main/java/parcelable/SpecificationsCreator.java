/*
 * Rebuilds a Specifications through its Parcel constructor, and makes typed arrays for the
 * platform's Parcelable machinery.
 */
package parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.Specifications;

public final class SpecificationsCreator implements Parcelable.Creator<Specifications> {
    @Override
    public Specifications createFromParcel(Parcel in) {
        return new Specifications(in);
    }

    @Override
    public Specifications[] newArray(int size) {
        return new Specifications[size];
    }
}
