package com.fenvaro.photos.id.common.data.clothes

/** The clothes catalogue: a version and the men's, women's and kids' items. */
data class Clothes(
    val version: String,
    val menClothes: List<ClothItem>,
    val womenClothes: List<ClothItem>,
    val kidsClothes: List<ClothItem>
)
