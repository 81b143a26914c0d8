/*
 * A Parcelable creator whose behaviour is chosen by the kind fixed at construction. Only kind 14
 * is handled: it reads a JpegData from the parcel or makes a JpegData array.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.ui.JpegData;

/** The shared Parcelable creator that picks the type by kind; kind 14 reads a JpegData. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind == 14) {
            return new JpegData(parcel);
        }
        // Both methods throw IllegalArgumentException naming the kind for any other kind.
        throw new IllegalArgumentException("unknown parcel kind " + kind);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 14) {
            return new JpegData[size];
        }
        throw new IllegalArgumentException("unknown parcel kind " + kind);
    }
}
