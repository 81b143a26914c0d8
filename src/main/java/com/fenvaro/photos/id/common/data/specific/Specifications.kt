/*
 * Specifications is a Specific with no value type that groups other Specific instances by the
 * class they are registered under, so callers can pull back every entry of one kind. It can be
 * built from layout attributes, from a Parcel or from a protobuf message, and only the attribute
 * constructor fills in key2 and label.
 */
package com.fenvaro.photos.id.common.data.specific

import parcelable.SpecificationsCreator
import styleable.IdPhotoStyleable

import android.content.Context
import android.os.Parcel
import android.util.AttributeSet

class Specifications : Specific<Unit> {
    val specificsByClass = HashMap<Class<*>, MutableList<Specific<*>>>()
    var key2 = 0
    var label: String? = null

    /**
     * The key is required, so the constructor throws before reading anything else when index 1 is
     * missing, while a missing label simply leaves label null.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Attribute index 1 holds the required key, index 0 the optional label.
        val attributes = context.obtainStyledAttributes(attrs, IdPhotoStyleable.SPECIFICATIONS, 0, 0)
        if (!attributes.hasValue(1)) {
            throw IllegalArgumentException("Specifications does not have a key assigned.")
        }
        key2 = attributes.getInt(1, 0)
        if (attributes.hasValue(0)) {
            label = attributes.getString(0)
        }
        // The typed array is recycled only on the success path, since the missing-key throw above
        // exits before this line.
        attributes.recycle()
    }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        proto: com.fenvaro.photos.id.common.pb.`IDPhotosPb$SpecificPb`,
        protoEx: Unit
    ) : super(proto)

    /**
     * Entries are appended in call order under the given class key, and the list is created on
     * first use, so adding the same Specific twice stores it twice.
     */
    fun addSpecific(type: Class<*>, specific: Specific<*>) {
        val specifics: MutableList<Specific<*>>?
        if (specificsByClass.containsKey(type)) {
            specifics = specificsByClass[type]
        } else {
            specifics = ArrayList()
            specificsByClass[type] = specifics
        }
        specifics?.add(specific)
    }

    /**
     * The stored list is returned as is, not copied. If nothing was ever added under this type,
     * the lookup yields null and the non-null cast fails with an exception instead of giving an
     * empty list.
     */
    fun <T> getSpecifics(type: Class<T>): List<T> {
        return this.specificsByClass[type] as List<T>
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Callers that check titleRequired never demand a title for this grouping.
     */
    override val titleRequired: Boolean get() {
        return false
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nothing is written to the parcel.
    }

    companion object {

        @JvmField
        val CREATOR = SpecificationsCreator()
    }
}
