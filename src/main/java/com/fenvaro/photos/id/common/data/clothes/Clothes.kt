package com.fenvaro.photos.id.common.data.clothes

import com.squareup.moshi.JsonClass

/** The clothes catalogue: a version and the men's, women's and kids' items. */
@JsonClass(generateAdapter = true)
data class Clothes(
    val version: String,
    val menClothes: List<ClothItem>,
    val womenClothes: List<ClothItem>,
    val kidsClothes: List<ClothItem>
)
