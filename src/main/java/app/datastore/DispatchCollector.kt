package app.datastore

import android.graphics.Bitmap
import android.view.View
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import databinding.EditorBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Editor collectors picked by [kind]: 5 shows each filtered bitmap from the image processor in the
 * photo view (target is the EditorBinding); 6, on each add-on install state, shows the cloth
 * action button only while a cloth is on the photo (target is the editor).
 */
class DispatchCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            5 -> {
                val bitmap = value as? Bitmap ?: return
                (target as EditorBinding).idPhotoView.setFilteredBitmap(bitmap)
            }
            else -> {
                val fragment = target as IDPhotoEditorFragment
                val binding = fragment.editorBinding ?: return
                binding.clothActionButton.visibility =
                    if (binding.idPhotoView.clothElement != null) View.VISIBLE else View.GONE
            }
        }
    }
}
