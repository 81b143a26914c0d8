/*
 * Holds one feature row, a title and an icon resource id, that can be passed through Intent extras
 * as a Parcelable.
 */
package com.fenvaro.iab.params

import android.os.Parcel
import android.os.Parcelable

data class Feature(
    val title: String,
    val iconResId: Int
) : Parcelable{

    companion object CREATOR : Parcelable.Creator<Feature> {
        /**
         * Reads in the same order writeToParcel writes, the string first and then the int;
         * changing the order on either side breaks the data.
         */
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(iconResId)
    }
}
