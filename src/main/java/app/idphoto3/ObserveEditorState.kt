package app.idphoto3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import app.databinding.EditorBinding

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveEditorState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) {
    /**
     * Collects only while the lifecycle is at least CREATED. Values go to kind 0, the auto-cloth
     * handler.
     */
    suspend operator fun invoke() {
        fragment.addonViewModel.autoClothEnabled.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect(EditorStateCollector(binding, fragment))
    }
}
