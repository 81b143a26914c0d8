/*
 * Holds the fields shared by every specification entry: a required key, a title as a resource id
 * and/or text, and an icon resource. It fills them from one of three sources: XML attributes, a
 * Parcel or a protobuf message. Subclasses add their own fields, chain to the matching base
 * constructor and implement writeToParcel. The Parcel constructor reads key, titleRes and iconRes
 * first, so each subclass must write those three first and in that order.
 */
package com.fenvaro.photos.id.common.data.specific

import styleable.IdPhotoStyleable
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificPb` as SpecificPb

abstract class Specific<V>() : Parcelable {

    /**
     * The name for specification constraints
     */
    lateinit var key: String

    /**
     * The resource id for the specification title, eg. 3x4cm
     */
    @StringRes
    @JvmField
    var titleRes: Int = 0

    /**
     * The constant specification title, eg. 3x4cm
     */
    @JvmField
    var title: String? = null

    /**
     * The resource id for the specification icon
     */
    @DrawableRes
    @JvmField
    var iconRes: Int = 0

    /**
     * Whether the title must be set
     */
    abstract val titleRequired: Boolean

    /**
     * Reads the shared attributes of one XML element. A missing key always throws, while a missing
     * title throws only when titleRequired is true. title gets the resolved text and titleRes the
     * resource id, which stays 0 when the attribute holds literal text.
     */
    constructor(context: Context, attrs: AttributeSet) : this() {
        context.obtainStyledAttributes(attrs, IdPhotoStyleable.specificAttrs, 0, 0).run {

            if (hasValue(IdPhotoStyleable.specificAttrs_spfc_key)) {
                key = getString(IdPhotoStyleable.specificAttrs_spfc_key)!!
            } else {
                throw IllegalArgumentException("${this@Specific::class.java.simpleName} does not have a key assigned.")
            }

            if (hasValue(IdPhotoStyleable.specificAttrs_spfc_title)) {
                titleRes = getResourceId(IdPhotoStyleable.specificAttrs_spfc_title, 0)
                title = getText(IdPhotoStyleable.specificAttrs_spfc_title)?.toString()
            } else if (titleRequired) {
                throw IllegalArgumentException("${this@Specific::class.java.simpleName} must have a title description.")
            }

            if (hasValue(IdPhotoStyleable.specificAttrs_spfc_icon)) {
                iconRes = getResourceId(IdPhotoStyleable.specificAttrs_spfc_icon, 0)
                getDrawable(IdPhotoStyleable.specificAttrs_spfc_icon)
            }

            // Subclass constructors obtain their own TypedArray after this one has been recycled.
            recycle()

        }

    }

    /**
     * title is not read here, so after a Parcel round trip only titleRes remains. The key must
     * have been written non-null, because of the !!.
     */
    constructor(parcel: Parcel) : this() {
        key = parcel.readString()!!
        titleRes = parcel.readInt()
        iconRes = parcel.readInt()
    }

    constructor(pb: SpecificPb) : this() {
        key = pb.key
        titleRes = pb.titleRes
        iconRes = pb.iconRes
    }

    override fun describeContents() = 0
}
