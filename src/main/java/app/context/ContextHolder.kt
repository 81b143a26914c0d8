package app.context

import com.fenvaro.photos.id.common.data.clothes.ClothItem
import io.reactivex.rxjava3.functions.Consumer

/** Sorts HolderWrapper's changes of the clothes table into the items to insert, save and delete. */
class ContextHolder(
    private val insertItems: MutableList<ClothItem>,
    private val remoteItems: List<ClothItem>,
    private val saveItems: MutableList<ClothItem>,
    private val deleteItems: MutableList<ClothItem>
) : Consumer<Pair<ClothItem?, Int>> {
    override fun accept(change: Pair<ClothItem?, Int>) {
        val (old, position) = change
        when {
            old == null -> insertItems.add(remoteItems[position])
            position < 0 -> deleteItems.add(old)
            else -> saveItems.add(remoteItems[position])
        }
    }
}
