/*
 * Describes one ID photo size: physical width and height in millimetres and/or inches, pixel
 * dimensions with a dpi, a background colour, home-screen and history placement, an optional
 * category and a locale. sizeFlags records which units were given, and both the Parcel format and
 * the format helpers read it to decide which fields count. Instances come from a key, XML
 * attributes, a Parcel, a protobuf message (toProto builds the reverse) or a copy of another
 * instance. Within this class the colour is only set through setBackgroundColor, which keeps the
 * int and the ColorStateList in step.
 */
package com.fenvaro.photos.id.common.data.specific

import styleable.IdPhotoStyleable
import creator.SpecificIDPhotoCreator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificIDPhotoPb` as SpecificIDPhotoPb
import com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificPb` as SpecificPb

/**
 * ID Photo style specification
 */
class SpecificIDPhoto : Specific<SpecificIDPhotoPb> {

    /**
     * Whether the title must be set
     */
    override val titleRequired: Boolean = true

    /**
     * Flag bits for various size specifications supported，{@see #SIZE_MM}, {@see #SIZE_INCH}, {@see #SIZE_PX}
     */
    @JvmField
    var sizeFlags: Int = 0

    /**
     * Size width(inch), example as : 2.5
     */
    @JvmField
    var inchWidth: Float = 0f

    /**
     * Size height(inch)，example as : 3.2
     */
    @JvmField
    var inchHeight: Float = 0f

    /**
     * Size width(mm), example as : 18.5
     */
    @JvmField
    var mmWidth: Float = 0f

    /**
     * Size height(mm)，example as : 23.7
     */
    @JvmField
    var mmHeight: Float = 0f

    /**
     * Size width(px), example as : 200
     */
    @JvmField
    var pixelWidth: Int = 0

    /**
     * Size height(px)，example as : 200
     */
    @JvmField
    var pixelHeight: Int = 0

    /**
     * The dpi of the image，example as : 72,96,118 ...
     */
    @JvmField
    var dpi: Int = 0

    /**
     * The background color of the ID photo
     */
    @JvmField
    var backgroundColorStateList: ColorStateList? = null
    /**
     * The raw colour int, which the Parcel and proto forms store. backgroundColorStateList is
     * derived from it.
     */
    @JvmField
    var backgroundColorValue: Int = 0

    /**
     * Whether the style appears in home
     */
    @JvmField
    var homeShow: Boolean = false

    /**
     * The position to be displayed in the home screen
     */
    @JvmField
    var homeShowPosition: Int = -1

    /**
     * Whether this style is in the history list
     */
    @JvmField
    var history: Boolean = false

    /**
     * The time of generation of this style
     */
    @JvmField
    var historyTime: Long = 0

    /**
     * The category the style is assigned to
     */
    @StringRes
    @JvmField
    var categoryRes: Int = 0
    /**
     * Set by SpecificParser, together with categoryRes, when the ID photo sits inside a category
     * whose applyCategory is true. Otherwise it stays null, and toProto leaves it unset.
     */
    @JvmField
    var categoryKey: String? = null

    /**
     * Target locale of the style
     */
    @JvmField
    var locale: String? = null

    /**
     * The required size type, 1 by default
     */
    @JvmField
    var requiredSizeType = 0


    /**
     * With sizeFlags left at 0, every format helper returns an empty string for an entry built
     * this way.
     */
    constructor(key: String, requiredSizeType: Int) : super() {
        this.key = key
        this.requiredSizeType = requiredSizeType
    }

    /**
     * Mirrors writeToParcel field for field after the base fields. The order must match exactly,
     * since a Parcel carries no field tags.
     */
    constructor(`in`: Parcel) : super(`in`) {
        requiredSizeType = `in`.readInt()
        sizeFlags = `in`.readInt()
        // A unit pair is in the stream only when its flag bit is set. For sizeFlags 8 (SIZE_MM),
        // the stream holds two mm floats and the inch fields stay 0.
        if (sizeFlags and SIZE_MM == SIZE_MM) {
            mmWidth = `in`.readFloat()
            mmHeight = `in`.readFloat()
        }
        if (sizeFlags and SIZE_INCH == SIZE_INCH) {
            inchWidth = `in`.readFloat()
            inchHeight = `in`.readFloat()
        }
        // Pixel size and dpi are read whatever the flags say, because writeToParcel always writes
        // them.
        pixelWidth = `in`.readInt()
        pixelHeight = `in`.readInt()
        dpi = `in`.readInt()
        setBackgroundColor(`in`.readInt())
        locale = `in`.readString()
    }

    /**
     * Copies every proto field, including the home, history and category fields that the Parcel
     * form does not carry. The proto field sizeTye holds sizeFlags.
     */
    @SuppressLint("WrongConstant")
    constructor(proto: SpecificPb, protoEx: SpecificIDPhotoPb) : super(proto) {
        requiredSizeType = protoEx.requiredSizeType
        sizeFlags = protoEx.sizeTye
        mmWidth = protoEx.mmWidth
        mmHeight = protoEx.mmHeight
        inchWidth = protoEx.inchWidth
        inchHeight = protoEx.inchHeight
        pixelWidth = protoEx.pixelWidth
        pixelHeight = protoEx.pixelHeight
        dpi = protoEx.dpi
        setBackgroundColor(protoEx.backgroundColor)
        homeShow = protoEx.homeShow
        homeShowPosition = protoEx.homeShowPosition
        history = protoEx.history
        historyTime = protoEx.historyTime
        categoryRes = protoEx.categoryRes
        categoryKey = protoEx.categoryKey
        locale = protoEx.locale
    }

    /**
     * Only the width attribute of a unit sets that unit's flag. A height given without its width
     * fills the field but leaves the flag clear, so for mm and inch the Parcel and the format
     * helpers ignore it.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, IdPhotoStyleable.idPhotoAttrs, 0, 0).run {
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_widthInch)) {
                sizeFlags = sizeFlags or SIZE_INCH
                inchWidth = getFloat(IdPhotoStyleable.idPhotoAttrs_sfic_widthInch, 0f)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_heightInch)) {
                inchHeight = getFloat(IdPhotoStyleable.idPhotoAttrs_sfic_heightInch, 0f)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_widthMm)) {
                sizeFlags = sizeFlags or SIZE_MM
                mmWidth = getFloat(IdPhotoStyleable.idPhotoAttrs_sfic_widthMm, 0f)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_heightMm)) {
                mmHeight = getFloat(IdPhotoStyleable.idPhotoAttrs_sfic_heightMm, 0f)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_widthPx)) {
                sizeFlags = sizeFlags or SIZE_PX
                pixelWidth = getInteger(IdPhotoStyleable.idPhotoAttrs_sfic_widthPx, 0)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_heightPx)) {
                pixelHeight = getInteger(IdPhotoStyleable.idPhotoAttrs_sfic_heightPx, 0)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_dpi)) {
                dpi = getInteger(IdPhotoStyleable.idPhotoAttrs_sfic_dpi, 0)
            }
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_backgroundColor)) {
                setBackgroundColor(getColor(IdPhotoStyleable.idPhotoAttrs_sfic_backgroundColor, -1))
            }
            // The home position is read only when showHome is present; otherwise it keeps -1.
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_showHome)) {
                homeShow = getBoolean(IdPhotoStyleable.idPhotoAttrs_sfic_showHome, false)
                homeShowPosition = getInt(IdPhotoStyleable.idPhotoAttrs_sfic_showHomeOrder, -1)
            }
            // Read even when the attribute is absent, in which case requiredSizeType becomes 1.
            requiredSizeType = getInt(
                IdPhotoStyleable.idPhotoAttrs_sfic_mustSetSizeInHome,
                1
            )
            if (hasValue(IdPhotoStyleable.idPhotoAttrs_sfic_locale)) {
                locale = getString(IdPhotoStyleable.idPhotoAttrs_sfic_locale)
            }
            recycle()
        }

    }

    /**
     * Copies every field, including title, which the Parcel and proto paths drop. It relies on the
     * base no-argument constructor and rebuilds the ColorStateList from the int rather than
     * copying the reference.
     */
    constructor(specific: SpecificIDPhoto) {
        key = specific.key
        title = specific.title
        titleRes = specific.titleRes
        iconRes = specific.iconRes
        requiredSizeType = specific.requiredSizeType
        sizeFlags = specific.sizeFlags
        mmWidth = specific.mmWidth
        mmHeight = specific.mmHeight
        inchWidth = specific.inchWidth
        inchHeight = specific.inchHeight
        pixelWidth = specific.pixelWidth
        pixelHeight = specific.pixelHeight
        dpi = specific.dpi
        setBackgroundColor(specific.backgroundColorValue)
        homeShow = specific.homeShow
        homeShowPosition = specific.homeShowPosition
        history = specific.history
        historyTime = specific.historyTime
        categoryRes = specific.categoryRes
        categoryKey = specific.categoryKey
        locale = specific.locale
    }

    /**
     * Returns only the height, in the first unit found in this order: mm, inch, px. If the given
     * flags match none of them and differ from this object's own, it retries once with its own
     * flags. For example, formatSizeValue(0) on an entry with sizeFlags 8 and mmHeight 23.7 yields
     * "23.7 mm". The retry cannot loop, because the second call's flags equal the own flags, and
     * that call returns "" if they also match nothing.
     */
    fun formatSizeValue(sizeFlags: Int = this.sizeFlags): String =
        if (sizeFlags and SIZE_MM == SIZE_MM) "${mmHeight} mm"
        else if (sizeFlags and SIZE_INCH == SIZE_INCH) "${inchHeight} inch"
        else if (sizeFlags and SIZE_PX == SIZE_PX) "${pixelHeight} px"
        else if (sizeFlags != this.sizeFlags) formatSizeValue(this.sizeFlags)
        else ""

    /**
     * Uses the same unit order but gives width x height. When the flags match no unit, it falls
     * back to formatSizeSimple with the own flags, so the result then holds the width alone, or ""
     * if the own flags are 0.
     */
    fun formatSizeFull(sizeFlags: Int = this.sizeFlags): String =
        if (sizeFlags and SIZE_MM == SIZE_MM) "${mmWidth}x${mmHeight} mm"
        else if (sizeFlags and SIZE_INCH == SIZE_INCH) "${inchWidth}x${inchHeight} inches"
        else if (sizeFlags and SIZE_PX == SIZE_PX) "${pixelWidth}x${pixelHeight} px"
        else formatSizeSimple(this.sizeFlags)

    /**
     * Width-only counterpart of formatSizeValue, with the same unit order and the same single
     * retry with the own flags.
     */
    fun formatSizeSimple(sizeFlags: Int = this.sizeFlags): String =
        if (sizeFlags and SIZE_MM == SIZE_MM) "${mmWidth} mm"
        else if (sizeFlags and SIZE_INCH == SIZE_INCH) "${inchWidth} inch"
        else if (sizeFlags and SIZE_PX == SIZE_PX) "${pixelWidth} px"
        else if (sizeFlags != this.sizeFlags) formatSizeSimple(this.sizeFlags)
        else ""

    /**
     * These three helpers ignore sizeFlags, so a unit that was never set prints as 0.0x0.0.
     */
    fun mmSizeText() = "${mmWidth}x${mmHeight} mm"

    fun inchSizeText() = "${inchWidth}x${inchHeight} inches"

    fun pixelSizeText() = "${pixelWidth}x${pixelHeight} px"

    /**
     * Writes the base key, titleRes and iconRes, then requiredSizeType, sizeFlags, the flagged
     * unit pairs (mm before inch), pixel size, dpi, colour and locale. Title, category, home and
     * history fields are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(titleRes)
        dest.writeInt(iconRes)
        dest.writeInt(requiredSizeType)
        dest.writeInt(sizeFlags)
        if (sizeFlags and SIZE_MM == SIZE_MM) {
            dest.writeFloat(mmWidth)
            dest.writeFloat(mmHeight)
        }
        if (sizeFlags and SIZE_INCH == SIZE_INCH) {
            dest.writeFloat(inchWidth)
            dest.writeFloat(inchHeight)
        }
        dest.writeInt(pixelWidth)
        dest.writeInt(pixelHeight)
        dest.writeInt(dpi)
        dest.writeInt(backgroundColorValue)
        dest.writeString(locale)
    }

    /**
     * Produces the message the proto constructor reads back. The title text is not stored, only
     * titleRes.
     */
    fun toProto(): SpecificIDPhotoPb {
        return SpecificIDPhotoPb.newBuilder().apply {
            specific = SpecificPb.newBuilder().apply {
                key = this@SpecificIDPhoto.key
                titleRes = this@SpecificIDPhoto.titleRes
                iconRes = this@SpecificIDPhoto.iconRes
            }.build()
            requiredSizeType = this@SpecificIDPhoto.requiredSizeType
            sizeTye = this@SpecificIDPhoto.sizeFlags
            mmWidth = this@SpecificIDPhoto.mmWidth
            mmHeight = this@SpecificIDPhoto.mmHeight
            inchWidth = this@SpecificIDPhoto.inchWidth
            inchHeight = this@SpecificIDPhoto.inchHeight
            pixelWidth = this@SpecificIDPhoto.pixelWidth
            pixelHeight = this@SpecificIDPhoto.pixelHeight
            dpi = this@SpecificIDPhoto.dpi
            backgroundColor = this@SpecificIDPhoto.backgroundColorValue
            homeShow = this@SpecificIDPhoto.homeShow
            homeShowPosition = this@SpecificIDPhoto.homeShowPosition
            history = this@SpecificIDPhoto.history
            historyTime = this@SpecificIDPhoto.historyTime
            categoryRes = this@SpecificIDPhoto.categoryRes
            // Protobuf builder setters reject null, so these two fields are set only when present
            // and otherwise read back as the proto default.
            this@SpecificIDPhoto.categoryKey?.let { categoryKey = it }
            this@SpecificIDPhoto.locale?.let { locale = it }
        }.build()
    }

    fun setBackgroundColor(backgroundColor: Int) {
        backgroundColorValue = backgroundColor
        backgroundColorStateList = ColorStateList.valueOf(backgroundColor)
    }

    /**
     * The flags are separate bits, so several units can be set at once. For example, SIZE_INCH or
     * SIZE_MM gives 10, and the format helpers then prefer mm.
     */
    companion object {
        /**
         * Size flag bits
         */
        const val SIZE_INCH = 2
        const val SIZE_PX = 4
        const val SIZE_MM = 8

        @JvmField
        val CREATOR = SpecificIDPhotoCreator()
    }


}
