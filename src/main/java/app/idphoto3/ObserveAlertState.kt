/*
 * Collects the edit view model's result flow into a DispatchCollector built from code 5 and the
 * binding, with no lifecycle gating.
 */
package app.idphoto3

import databinding.EditorBinding
import kotlinx.coroutines.CoroutineScope
import app.datastore.DispatchCollector

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveAlertState(private val fragment: IDPhotoEditorFragment, private val binding: EditorBinding) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.editViewModel.resultFlow.collect(DispatchCollector(5, binding))
    }
}
