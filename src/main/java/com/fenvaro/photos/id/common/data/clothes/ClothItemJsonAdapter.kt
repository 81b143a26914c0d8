/*
 * Reads and writes a ClothItem as a JSON object with one key per property. fromJson files each
 * value into an array slot by key position, skips unknown keys, requires the first eleven keys,
 * then builds the item and sets storageStatus afterwards because it is not a constructor argument.
 * ClothType and Rect values go through adapters taken from the Moshi instance, so a Rect adapter
 * such as RectJsonAdapter must be registered there. toJson writes all twelve keys under the same
 * names.
 */
package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import cloth.ClothType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** What moshi-kotlin-codegen would generate for ClothItem (Moshi finds it by name through @JsonClass). */
class ClothItemJsonAdapter(moshi: Moshi) : JsonAdapter<ClothItem>() {
    /**
     * Position i here is both the index selectName returns and the slot values[i], so the order
     * fixes every branch in fromJson.
     */
    private val names = arrayOf("clothId", "clothType", "clothName", "clothIcon", "clothImage", "isAssetsIcon",
        "collar", "isVip", "dateAdded", "dateModified", "priorityRank", "storageStatus")
    /**
     * Pre-encoded names let selectName match a key without building a String for it.
     */
    private val options = JsonReader.Options.of(*names)
    private val typeAdapter = moshi.adapter(ClothType::class.java)
    private val rectAdapter = moshi.adapter(Rect::class.java)

    override fun fromJson(reader: JsonReader): ClothItem {
        val values = arrayOfNulls<Any>(names.size)
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is none of the twelve names.
            val index = reader.selectName(options)
            when (index) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Indices 0, 10 and 11 are clothId, priorityRank and storageStatus; nextInt throws
                // on a value that is not an integer.
                0, 10, 11 -> values[index] = reader.nextInt()
                1 -> values[index] = typeAdapter.fromJson(reader)
                2, 3, 4 -> values[index] = reader.nextString()
                5, 7 -> values[index] = reader.nextBoolean()
                6 -> values[index] = rectAdapter.fromJson(reader)
                8, 9 -> values[index] = reader.nextLong()
            }
        }
        reader.endObject()
        // every column but the download state is required
        for (i in 0 until names.size - 1) {
            // The loop bound relies on storageStatus staying last in names; any key placed after
            // it would go unchecked.
            if (values[i] == null) throw JsonDataException("Required value '${names[i]}' missing at ${reader.path}")
        }
        // Each cast matches the reader call that filled that slot; an absent storageStatus falls
        // back to 0, the property's default.
        return ClothItem(values[0] as Int, values[1] as ClothType, values[2] as String, values[3] as String,
            values[4] as String, values[5] as Boolean, values[6] as Rect, values[7] as Boolean, values[8] as Long,
            values[9] as Long, values[10] as Int).apply { storageStatus = values[11] as Int? ?: 0 }
    }

    override fun toJson(writer: JsonWriter, value: ClothItem?) {
        // A null item is refused rather than written as JSON null.
        if (value == null) throw NullPointerException("value was null!")
        writer.beginObject()
        writer.name("clothId").value(value.clothId)
        writer.name("clothType"); typeAdapter.toJson(writer, value.clothType)
        writer.name("clothName").value(value.clothName)
        writer.name("clothIcon").value(value.clothIcon)
        writer.name("clothImage").value(value.clothImage)
        writer.name("isAssetsIcon").value(value.isAssetsIcon)
        writer.name("collar"); rectAdapter.toJson(writer, value.collar)
        writer.name("isVip").value(value.isVip)
        writer.name("dateAdded").value(value.dateAdded)
        writer.name("dateModified").value(value.dateModified)
        writer.name("priorityRank").value(value.priorityRank)
        writer.name("storageStatus").value(value.storageStatus)
        writer.endObject()
    }
}
