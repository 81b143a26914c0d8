package com.fenvaro.photos.id.common.data.bean

import android.os.Parcel
import android.os.Parcelable

/** The nine values of a 3x3 android.graphics.Matrix, passed between screens in a Bundle. */
class MatrixValues(@JvmField val value: FloatArray) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeFloatArray(value)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MatrixValues> {
            override fun createFromParcel(p: Parcel) = MatrixValues(p.createFloatArray() ?: FloatArray(0))
            override fun newArray(size: Int) = arrayOfNulls<MatrixValues>(size)
        }
    }
}
