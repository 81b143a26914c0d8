/*
 * Rebuilds SpecificPaper objects from a Parcel by passing the parcel to the SpecificPaper
 * constructor, and makes typed arrays of the requested size.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

public final class SpecificPaperCreator implements Parcelable.Creator<SpecificPaper> {
    @Override
    public SpecificPaper createFromParcel(Parcel in) {
        return new SpecificPaper(in);
    }

    @Override
    public SpecificPaper[] newArray(int size) {
        return new SpecificPaper[size];
    }
}
