package utils;

import android.os.Build;
import android.os.Parcel;

/** Reads a Parcelable of a known class with the API each platform version offers. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    @SuppressWarnings("deprecation")
    public static <T> T readParcelable(Parcel parcel, ClassLoader loader, Class<T> cls) {
        if (Build.VERSION.SDK_INT >= 33) {
            return parcel.readParcelable(loader, cls);
        }
        return cls.cast(parcel.readParcelable(loader));
    }
}
