package app.idphoto3

import app.databinding.EditorBinding
import app.datastore.DispatchCollector

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveAlertState(private val fragment: IDPhotoEditorFragment, private val binding: EditorBinding) {
    suspend operator fun invoke() {
        // There is no lifecycle gating, so collection lasts as long as the calling coroutine.
        fragment.editViewModel.value.resultFlow.collect(DispatchCollector(5, binding))
    }
}
