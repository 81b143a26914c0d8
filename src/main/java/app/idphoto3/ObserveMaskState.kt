package app.idphoto3

import app.databinding.EditorBinding

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * Collects the cloth processing state and hands it to the editor.
 */
class ObserveMaskState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) {

    /**
     * Kind 3 takes the ClothState branch, so every value must be a ClothState.
     */
    suspend operator fun invoke() {
        fragment.addonViewModel.backgroundStateFlowRef.collect(EditorStateCollector(fragment, binding, 3))
    }
}
