/*
 * Coroutine body that collects clothSelection into a ClothesFlowCollector with selector 1.
 * flowWithLifecycle stops collection whenever the fragment drops below STARTED and restarts it on
 * return.
 */
package app.clothes.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import kotlinx.coroutines.CoroutineScope

class ClothesSelectionCollector(private val fragment: EditorClothesSubFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.clothSelection
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(ClothesFlowCollector(fragment, 1))
    }
}
