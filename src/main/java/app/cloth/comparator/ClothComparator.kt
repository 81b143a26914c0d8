package app.cloth.comparator

import com.fenvaro.photos.id.common.data.clothes.ClothItem

/** Orders the bundled clothes by clothId, the order the stored rows are read in. */
class ClothComparator : Comparator<ClothItem> {
    override fun compare(a: ClothItem, b: ClothItem): Int = a.clothId.compareTo(b.clothId)
}
