package app.editor

import android.content.DialogInterface

/** Cancelling the progress dialog cancels the cut-out that it waits for. */
class ProgressCancelListener(val fragment: EditorFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        fragment.segmentationTask?.cancelled = true
    }
}
