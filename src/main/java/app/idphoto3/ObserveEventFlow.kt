/*
 * Collects the addon view model's state into a DispatchCollector given code 6 and the fragment,
 * without lifecycle gating.
 */
package app.idphoto3

import app.datastore.DispatchCollector
import kotlinx.coroutines.CoroutineScope

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveEventFlow(
    private val fragment: IDPhotoEditorFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addonViewModel.addonState.collect(
            DispatchCollector(6, fragment)
        )
    }
}
