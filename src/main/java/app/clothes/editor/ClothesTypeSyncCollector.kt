/*
 * Feeds one page's adapter from the editor's clothes catalogue. Null catalogues are skipped, and
 * collection runs only while the page's view is at least STARTED, restarting when it returns
 * there.
 */
package app.clothes.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.adapter.ClothesAdapter
import cloth.ClothType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Fills a page's list with the catalogue's clothes of [clothType], again whenever the catalogue changes. */
class ClothesTypeSyncCollector(
    private val fragment: ClothesListFragment,
    private val clothType: ClothType,
    private val adapter: ClothesAdapter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The null filter comes before the lifecycle gate, so a null catalogue never clears the
        // list and the last list stays shown.
        fragment.editorViewModel.clothOptions.filterNotNull()
            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { clothes ->
                adapter.submitList(
                    when (clothType) {
                        // This when has no else branch, so each ClothType needs its own case here
                        // or the code fails to compile.
                        ClothType.MEN -> clothes.menClothes
                        ClothType.WOMEN -> clothes.womenClothes
                        ClothType.KIDS -> clothes.kidsClothes
                    }
                )
            }
    }
}
