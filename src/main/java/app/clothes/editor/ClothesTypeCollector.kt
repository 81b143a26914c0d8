/*
 * Coroutine body that collects currentCloth into a ClothesFlowCollector with selector 0.
 * flowWithLifecycle gates it so emissions are collected only while the fragment is at least
 * STARTED.
 */
package app.clothes.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment
import kotlinx.coroutines.CoroutineScope

class ClothesTypeCollector(private val fragment: EditorClothesSubFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.currentCloth
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.STARTED)
            .collect(ClothesFlowCollector(fragment, 0))
    }
}
