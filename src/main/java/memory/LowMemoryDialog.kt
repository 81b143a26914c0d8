package memory

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvaro.photos.id.R

/**
 * Warns that saving at [dpi] may not fit in free memory, and lets the user lower the dpi
 * automatically or save anyway. Cancel does nothing.
 */
class LowMemoryDialog(private val context: Context, private val dpi: Int) {
    var listener: EditorCallback? = null

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.editor_low_memory_title)
            .setMessage(context.getString(R.string.editor_low_memory_message, dpi))
            .setPositiveButton(R.string.editor_low_memory_auto) { _, _ -> listener?.autoSelectSize() }
            .setNeutralButton(R.string.editor_low_memory_continue) { _, _ -> listener?.continueSave() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
