package editor

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import databinding.EditorBinding

/** While the compare button is held the photo shows the unfiltered portrait; letting go shows the edits again. */
class CompareTouchListener(private val binding: EditorBinding) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val view = binding.idPhotoView
        val idPhoto = view.idPhoto ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                idPhoto.bitmap = view.bitmap ?: return false
                idPhoto.invalidateView()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                idPhoto.bitmap = view.filteredBitmap ?: view.bitmap
                idPhoto.invalidateView()
            }
        }
        return true
    }
}
