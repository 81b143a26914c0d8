/*
 * Reads and writes the clothes catalogue: a version string and three ClothItem lists, all read
 * through one shared List<ClothItem> adapter from Moshi. Unknown keys are skipped, all four keys
 * must appear, and a list given as JSON null fails as soon as it is read. toJson writes the keys
 * in the same order.
 */
package com.fenvaro.photos.id.common.data.clothes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** What moshi-kotlin-codegen would generate for Clothes (Moshi finds it by name through @JsonClass). */
class ClothesJsonAdapter(moshi: Moshi) : JsonAdapter<Clothes>() {
    private val options = JsonReader.Options.of("version", "menClothes", "womenClothes", "kidsClothes")
    private val listAdapter: JsonAdapter<List<ClothItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ClothItem::class.java))

    override fun fromJson(reader: JsonReader): Clothes {
        var version: String? = null
        // Slots 0, 1 and 2 hold the men's, women's and kids' lists.
        val lists = arrayOfNulls<List<ClothItem>>(3)
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (val index = reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> version = reader.nextString()
                else -> lists[index - 1] = listAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value was null at ${reader.path}")
            }
        }
        reader.endObject()
        // Checks run in argument order, so with several keys absent the error names version first.
        return Clothes(
            version ?: throw JsonDataException("Required value 'version' missing at ${reader.path}"),
            lists[0] ?: throw JsonDataException("Required value 'menClothes' missing at ${reader.path}"),
            lists[1] ?: throw JsonDataException("Required value 'womenClothes' missing at ${reader.path}"),
            lists[2] ?: throw JsonDataException("Required value 'kidsClothes' missing at ${reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, value: Clothes?) {
        if (value == null) throw NullPointerException("value was null!")
        writer.beginObject()
        writer.name("version").value(value.version)
        writer.name("menClothes"); listAdapter.toJson(writer, value.menClothes)
        writer.name("womenClothes"); listAdapter.toJson(writer, value.womenClothes)
        writer.name("kidsClothes"); listAdapter.toJson(writer, value.kidsClothes)
        writer.endObject()
    }
}
