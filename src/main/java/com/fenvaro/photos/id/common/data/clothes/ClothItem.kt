package com.fenvaro.photos.id.common.data.clothes

import android.graphics.Rect
import cloth.ClothType
import com.squareup.moshi.JsonClass

/** One clothes picture of the ClothItem table; collar is where the neck sits in the image. */
@JsonClass(generateAdapter = true)
class ClothItem(
    @JvmField val clothId: Int,
    @JvmField val clothType: ClothType,
    @JvmField val clothName: String,
    @JvmField val clothIcon: String,
    @JvmField val clothImage: String,
    @JvmField val isAssetsIcon: Boolean,
    @JvmField val collar: Rect,
    @JvmField val isVip: Boolean,
    @JvmField val dateAdded: Long,
    @JvmField val dateModified: Long,
    @JvmField val priorityRank: Int
) {
    var storageStatus: Int = 0

    companion object {
        /** No cloth: choosing it takes the cloth off the photo. */
        @JvmField
        val None = ClothItem(0, ClothType.MEN, "", "", "", false, Rect(), false, 0, 0, -1)
    }
}
