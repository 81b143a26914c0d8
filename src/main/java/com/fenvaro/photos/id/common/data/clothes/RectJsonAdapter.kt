/*
 * Lets Moshi read and write a Rect as one JSON string, converting through Converters both ways.
 */
package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import converters.Converters

/** Moshi adapter for a collar Rect written as "left,top,right,bottom". */
class RectJsonAdapter {
    @FromJson
    fun fromJson(value: String): Rect =
        Converters.stringToRect(value) ?: throw JsonDataException("Not a rect: $value")

    @ToJson
    fun toJson(rect: Rect): String = Converters.rectToString(rect)
}
