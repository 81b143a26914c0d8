/*
 * Describes a paper size given in millimetres and/or inches, with sizeFlags marking which unit
 * pairs are set, and converts that size to pixels for a given dpi. It is built from a key, XML
 * attributes or a Parcel. Its Parcel stream writes a unit pair only when that pair's flag bit is
 * set, and the Parcel constructor reads the stream back under the same rule.
 */
package com.fenvaro.photos.id.common.data.specific

import styleable.IdPhotoStyleable
import creator.SpecificPaperCreator
import android.content.Context
import android.os.Parcel
import android.util.AttributeSet

class SpecificPaper : Specific<Unit> {

    /**
     * Whether the title must be set
     */
    override val titleRequired: Boolean = true

    /**
     * Flag bits for various size specifications supported，{@see #SIZE_MM}, {@see #SIZE_INCH}
     */
    @JvmField
    var sizeFlags: Int = 0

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
     * Size width(inch), example as : 2.5
     */
    @JvmField
    var inchWidth: Float = 0f

    /**
     * Size height(inch)，example as : 3.2
     */
    @JvmField
    var inchHeight: Float = 0f

    constructor(key: String) : super() {
        this.key = key
    }

    constructor(`in`: Parcel) : super(`in`) {
        sizeFlags = `in`.readInt()
        if (sizeFlags and SIZE_MM == SIZE_MM) {
            mmWidth = `in`.readFloat()
            mmHeight = `in`.readFloat()
        }
        if (sizeFlags and SIZE_INCH == SIZE_INCH) {
            inchWidth = `in`.readFloat()
            inchHeight = `in`.readFloat()
        }
    }

    /**
     * Only a width attribute sets its unit's flag. A height given alone is stored, but with the
     * flag clear it is not parcelled.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.obtainStyledAttributes(attrs, IdPhotoStyleable.paperAttrs, 0, 0).run {
            if (hasValue(IdPhotoStyleable.paperAttrs_spfp_widthInch)) {
                sizeFlags = sizeFlags or SIZE_INCH
                inchWidth = getFloat(IdPhotoStyleable.paperAttrs_spfp_widthInch, 0f)
            }
            if (hasValue(IdPhotoStyleable.paperAttrs_spfp_heightInch)) {
                inchHeight = getFloat(IdPhotoStyleable.paperAttrs_spfp_heightInch, 0f)
            }
            if (hasValue(IdPhotoStyleable.paperAttrs_spfp_widthMm)) {
                sizeFlags = sizeFlags or SIZE_MM
                mmWidth = getFloat(IdPhotoStyleable.paperAttrs_spfp_widthMm, 0f)
            }
            if (hasValue(IdPhotoStyleable.paperAttrs_spfp_heightMm)) {
                mmHeight = getFloat(IdPhotoStyleable.paperAttrs_spfp_heightMm, 0f)
            }
            recycle()
        }
    }

    /**
     * Uses the mm width when it is nonzero, converted at 25.4 mm per inch, else the inch width,
     * else returns 0. The flags are not consulted. The product is truncated: mmWidth 89 at 300 dpi
     * gives 89 / 25.4 = 3.504 in, and 3.504 × 300 = 1051.2, so the result is 1051.
     */
    fun getWidthPixels(dpi: Int): Int {
        val rWidth = if (mmWidth != 0F) mmWidth / 25.4F
        else if (inchWidth != 0F) inchWidth
        else return 0
        return (rWidth * dpi).toInt()
    }

    /**
     * Same rule for the height. With mmHeight 0 and inchHeight 3.5, 300 dpi gives 1050.
     */
    fun getHeightPixels(dpi: Int): Int {
        val rHeight = if (mmHeight != 0F) mmHeight / 25.4F
        else if (inchHeight != 0F) inchHeight
        else return 0
        return (rHeight * dpi).toInt()
    }

    /**
     * Must stay in step with the Parcel constructor: base fields, then sizeFlags, then the mm pair
     * and the inch pair only when each is flagged. The title text is not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeInt(titleRes)
        dest.writeInt(iconRes)
        dest.writeInt(sizeFlags)
        if (sizeFlags and SIZE_MM == SIZE_MM) {
            dest.writeFloat(mmWidth)
            dest.writeFloat(mmHeight)
        }
        if (sizeFlags and SIZE_INCH == SIZE_INCH) {
            dest.writeFloat(inchWidth)
            dest.writeFloat(inchHeight)
        }
    }

    fun mmSizeText() = "${mmWidth}x${mmHeight} mm"

    /**
     * Uses the short suffix "in", whereas SpecificIDPhoto uses "inches".
     */
    fun inchSizeText() = "${inchWidth}x${inchHeight} in"

    /**
     * Same bit values as the ID photo flags; this class has no pixel flag.
     */
    companion object {
        /**
         * Size flag bits
         */
        const val SIZE_INCH = 2
        const val SIZE_MM = 8

        @JvmField
        val CREATOR = SpecificPaperCreator()
    }

}
