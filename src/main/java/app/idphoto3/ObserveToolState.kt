package app.idphoto3

import databinding.EditorBinding
import app.cloth.EditorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.map
import app.cloth.SetBackgroundColor
import com.fenvaro.photos.id.common.data.bean.BackgroundColor

import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

class ObserveToolState(private val fragment: IDPhotoEditorFragment, private val binding: EditorBinding) : suspend (CoroutineScope) -> Unit {

    /**
     * Only EditorEvents from the background model and the editor's own panels reach the collector,
     * and the background the panel chose (strokeFlow) as SetBackgroundColor. There is no lifecycle
     * gating.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        merge(fragment.backgroundViewModel.selectedColorState.filterIsInstance<EditorEvent>(), fragment.editorEvents,
            fragment.backgroundViewModel.strokeFlow.filterIsInstance<BackgroundColor>().map { SetBackgroundColor(it) })
            .collect(EditorStateCollector(fragment, binding, 2))
    }
}
