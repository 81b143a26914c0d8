package app.idphoto3

import databinding.EditorBinding
import kotlinx.coroutines.CoroutineScope

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * Collects the cloth processing state and hands it to the editor.
 */
class ObserveMaskState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 3 takes the ClothState branch, so every value must be a ClothState.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addonViewModel.backgroundState.collect(EditorStateCollector(fragment, binding, 3))
    }
}
