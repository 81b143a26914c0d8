/*
 * Coroutine body that collects the view model's clothItems into a ClothesFlowCollector with
 * selector 2, until the flow ends or the scope is cancelled.
 */
package app.clothes.editor

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import kotlinx.coroutines.CoroutineScope

class ClothesItemCollector(val fragment: EditorClothesSubFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.clothItems.collect(ClothesFlowCollector(fragment, 2))
    }
}
