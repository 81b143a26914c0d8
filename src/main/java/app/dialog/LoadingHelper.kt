package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.fenvaro.photos.id.R

/**
 * The editors' leave-screen prompt: back or the toolbar's navigation shows it, a second back hides
 * it, and its confirm button runs the screen's listener (which leaves the screen).
 */
class LoadingHelper(private val context: Context, private val listener: DialogInterface.OnClickListener) {
    private var dialog: AlertDialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun show() {
        val dialog = dialog ?: AlertDialog.Builder(context)
            .setMessage(R.string.annot_leave_edit_prompt)
            .setPositiveButton(R.string.annot_leave_edit, listener)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .also { dialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hide() {
        dialog?.let { if (it.isShowing) it.dismiss() }
    }
}
