package editor

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/** The editor's clicks: kind 0 the toolbar's back, 1 the size title and 2 Next (both open the size choice before saving). */
class EditorClickListener(private val fragment: IDPhotoEditorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> fragment.showSizeSelector()
        }
    }
}
