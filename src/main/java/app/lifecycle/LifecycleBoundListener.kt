package app.lifecycle

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.Lifecycle
import app.editor.ResultListener

/** Hands a cut-out result on only while the screen that asked for it still exists. */
class LifecycleBoundListener(val lifecycle: Lifecycle, val listener: ResultListener) {
    fun onSegmented(origin: Bitmap?, segmented: Bitmap, border: Rect?, points: FloatArray?) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            listener.onSegmented(origin, segmented, border, points)
        }
    }

    fun onFailed() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            listener.onFailed()
        }
    }
}
