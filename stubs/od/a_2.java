/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (a type parameter's representative upper bound). */
package od;

public final class a_2 {
    private a_2() {
    }

    public static fc.v_2 y(qb.T_2 typeParameter) {
        return typeParameter.upperBound;
    }

    /** WorkManager's ParcelConverters.marshall under a renamed name, as app.clothes.editor.TaskWrapper's multiprocess branch calls it. */
    public static byte[] F(androidx.work.multiprocess.parcelable.ParcelableForegroundRequestInfo info) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            parcel.writeString(info.id);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
