/*
 * Feeds each non-null selected cloth item to an EditorStateCollector of kind 1, collecting only
 * while the fragment lifecycle is at least CREATED. Nulls are dropped before the collector's
 * non-null cast can fail on them.
 */
package app.idphoto3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle

import databinding.EditorBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveBitmapState(
    private val fragment: IDPhotoEditorFragment,
    private val binding: EditorBinding,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addonViewModel.clothItemState.filterNotNull()
            .flowWithLifecycle(fragment.lifecycle, Lifecycle.State.CREATED)
            .collect(EditorStateCollector(fragment, binding, 1))
    }

}
