/*
 * Holds an ID-photo background and moves it three ways: to and from the draft protobuf message,
 * through a Parcel, and by copy. Each path passes useGradient and drawableSource to the primary
 * constructor, then sets the four remaining fields. Equality compares all six fields, while the
 * hash uses only four of them.
 */
package com.fenvaro.photos.id.common.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$BackgroundColorPb`

/** Background of an ID photo: a solid colour (origin) or a vertical gradient. */
class BackgroundColor(@JvmField var useGradient: Boolean, @JvmField var drawableSource: Int) : Parcelable {
    /**
     * The solid colour; all colour fields are stored, copied and compared whatever useGradient
     * says.
     */
    @JvmField var origin = 0
    @JvmField var gradientColor0 = 0
    @JvmField var gradientColor1 = 0
    @JvmField var isCustom = false

    /** Restores a background saved in a draft (.pb) file. */
    constructor(proto: `IDPhotosPb$BackgroundColorPb`) : this(proto.isGradient, proto.drawableSource) {
        origin = proto.color; gradientColor0 = proto.gradientStartColor; gradientColor1 = proto.gradientEndColor; isCustom = proto.isCustom
    }

    constructor(other: BackgroundColor) : this(other.useGradient, other.drawableSource) {
        origin = other.origin; gradientColor0 = other.gradientColor0; gradientColor1 = other.gradientColor1; isCustom = other.isCustom
    }

    fun toProto(): `IDPhotosPb$BackgroundColorPb` = `IDPhotosPb$BackgroundColorPb`.newBuilder()
        .setIsGradient(useGradient).setGradientStartColor(gradientColor0).setGradientEndColor(gradientColor1)
        .setColor(origin).setIsCustom(isCustom).setDrawableSource(drawableSource).build()

    override fun equals(other: Any?): Boolean = other is BackgroundColor && other.useGradient == useGradient &&
        other.drawableSource == drawableSource && other.origin == origin && other.gradientColor0 == gradientColor0 &&
        other.gradientColor1 == gradientColor1 && other.isCustom == isCustom

    /**
     * Leaving out useGradient and isCustom still keeps the contract, since equal objects share
     * those four fields; two backgrounds differing only in isCustom simply collide.
     */
    override fun hashCode(): Int = ((origin * 31 + gradientColor0) * 31 + gradientColor1) * 31 + drawableSource

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans go out as 1 or 0, and the write order must match the reads in createFromParcel
        // field for field, or values land in the wrong properties.
        dest.writeInt(if (useGradient) 1 else 0); dest.writeInt(drawableSource); dest.writeInt(origin)
        dest.writeInt(gradientColor0); dest.writeInt(gradientColor1); dest.writeInt(if (isCustom) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundColor> {
            // Kotlin evaluates arguments left to right, so useGradient is read before
            // drawableSource, as they were written.
            override fun createFromParcel(p: Parcel) = BackgroundColor(p.readInt() == 1, p.readInt()).also {
                it.origin = p.readInt(); it.gradientColor0 = p.readInt(); it.gradientColor1 = p.readInt(); it.isCustom = p.readInt() == 1
            }
            override fun newArray(size: Int) = arrayOfNulls<BackgroundColor>(size)
        }
    }
}
