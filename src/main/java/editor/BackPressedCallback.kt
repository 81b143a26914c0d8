package editor

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import databinding.EditorBinding

/**
 * Back in the editor first closes an open panel (colour picker or eraser) the way its cancel would;
 * with no panel open it leaves the editor.
 */
class BackPressedCallback(private val binding: EditorBinding, private val fragment: IDPhotoEditorFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when {
            binding.eraserContainer.visibility == View.VISIBLE ->
                fragment.showChildFragment(binding.eraserContainer, R.anim.slide_right)
            binding.panelContainer.visibility == View.VISIBLE ->
                fragment.showChildFragment(binding.panelContainer, R.anim.slide_right)
            else -> {
                isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
