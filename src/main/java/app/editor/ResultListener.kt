package app.editor

import android.graphics.Bitmap
import android.graphics.Rect
import com.fenvaro.photos.id.R

/** Takes a cut-out result to its screen and closes the progress dialog. */
class ResultListener(val fragment: EditorFragment) {
    fun onSegmented(origin: Bitmap?, segmented: Bitmap, border: Rect?, points: FloatArray?) {
        fragment.progressDialog?.hide()
        fragment.onImageSegmented(origin, segmented, border, points)
    }

    fun onFailed() {
        fragment.progressDialog?.showError(R.string.segment_failed)
    }
}
