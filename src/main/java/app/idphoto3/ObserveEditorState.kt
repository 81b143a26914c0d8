/*
 * Feeds the auto-cloth toggle to an EditorStateCollector made with the secondary constructor, so
 * its kind is 0, collecting only while the fragment lifecycle is at least CREATED.
 */
package app.idphoto3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import databinding.EditorBinding
import kotlinx.coroutines.CoroutineScope

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveEditorState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addonViewModel.autoClothEnabled.flowWithLifecycle(
            fragment.lifecycle,
            Lifecycle.State.CREATED
        ).collect(EditorStateCollector(binding, fragment))
    }
}
