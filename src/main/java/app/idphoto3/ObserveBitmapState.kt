package app.idphoto3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import app.databinding.EditorBinding
import app.flows.DispatchFlow

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveBitmapState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) {
    suspend operator fun invoke() {
        // Collects only while the lifecycle is at least CREATED. Each ClothItem goes to kind 1,
        // applyCloth.
        DispatchFlow(fragment.addonViewModel.clothItemStateReadOnly, 3)
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
            .collect(EditorStateCollector(fragment, binding, 1))
    }

}
