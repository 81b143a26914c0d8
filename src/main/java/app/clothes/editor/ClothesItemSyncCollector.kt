package app.clothes.editor

import app.adapter.ClothesAdapter
import kotlinx.coroutines.CoroutineScope

/** Moves the list's selection to the cloth chosen in the editor (on any page). */
class ClothesItemSyncCollector(
    private val fragment: ClothesListFragment,
    private val adapter: ClothesAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editorViewModel.currentCloth.collect { adapter.select(it) }
    }
}
