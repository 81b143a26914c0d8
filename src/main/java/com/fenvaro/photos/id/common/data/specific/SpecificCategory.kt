/*
 * Describes a category header. Besides the shared key, title and icon, it carries whether the ID
 * photos it encloses are assigned to it, an expanded state, a sort order, a span count and a child
 * count. It is built from a key, XML attributes, a Parcel or a protobuf message.
 */
package com.fenvaro.photos.id.common.data.specific

import styleable.IdPhotoStyleable
import creator.SpecificCategoryCreator
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificPb` as SpecificPb

class SpecificCategory : Specific<Unit> {

    override val titleRequired: Boolean = true
    @JvmField
    var applyCategory = false
    @JvmField
    var expanded: Boolean = false
    @JvmField
    var sortOrder: Int = 0
    @JvmField
    var spanCount: Int = 0
    /** How many sizes the size list shows under this header. */
    @JvmField
    var childrenCount: Int = 0

    constructor(key: String) : super() {
        this.key = key
    }

    constructor(key: String, @StringRes titleRes: Int) : super() {
        this.key = key
        this.titleRes = titleRes
    }

    /**
     * Reads after the base fields in the order writeToParcel writes them: expanded as one byte
     * (nonzero means true), then sortOrder, then spanCount.
     */
    constructor(`in`: Parcel) : super(`in`) {
        expanded = `in`.readByte() != 0.toByte()
        sortOrder = `in`.readInt()
        spanCount = `in`.readInt()
    }

    /**
     * protoEx is not read, so only the base key, titleRes and iconRes come from the proto.
     */
    constructor(proto: SpecificPb, protoEx: Unit) : super(proto)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, IdPhotoStyleable.categoryAttrs, 0, 0).run {
            // The parser reads applyCategory right after construction to decide whether nested ID
            // photos take this category's key and title.
            if (hasValue(IdPhotoStyleable.categoryAttrs_spfc_apply)) {
                applyCategory = getBoolean(IdPhotoStyleable.categoryAttrs_spfc_apply, false)
            }
            if (hasValue(IdPhotoStyleable.categoryAttrs_spfc_orderInHome)) {
                sortOrder = getInteger(IdPhotoStyleable.categoryAttrs_spfc_orderInHome, -1)
            }
            recycle()
        }
    }

    /**
     * Writes the base fields first so that Specific's Parcel constructor can read them back.
     * applyCategory and childrenCount are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(titleRes)
        parcel.writeInt(iconRes)
        parcel.writeByte(if (expanded) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeInt(spanCount)
    }

    companion object {
        @JvmField
        val CREATOR = SpecificCategoryCreator()
    }

}
