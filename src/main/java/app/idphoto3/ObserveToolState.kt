package app.idphoto3

import app.databinding.EditorBinding

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveToolState(private val fragment: IDPhotoEditorFragment, private val binding: EditorBinding) {

    /**
     * Every value is cast to EditorEvent, so anything else on this flow throws. There is no
     * lifecycle gating.
     */
    suspend operator fun invoke() {
        fragment.backgroundViewModel.selectedColorState
            .collect(EditorStateCollector(fragment, binding, 2))
    }
}
