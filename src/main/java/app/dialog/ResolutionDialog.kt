package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.fenvaro.photos.id.R
import dialog.SelectionListener
import editor.EditorListener

/**
 * One-choice picker for an output setting. Mode 0 lists the formats (JPG, PNG, WEBP), mode 1 the
 * resolutions (300, 350, 450, 600, 1200 dpi); the chosen index goes to the listener.
 */
class ResolutionDialog(
    private val context: Context,
    private val listener: SelectionListener,
    private val mode: Int,
    private val selected: Int
) {
    fun show() {
        val items: Array<CharSequence> = if (mode == 0) {
            arrayOf(
                context.getString(R.string.common_format_jpg),
                context.getString(R.string.common_format_png),
                context.getString(R.string.common_format_webp)
            )
        } else {
            arrayOf("300", "350", "450", "600", "1200")
        }
        AlertDialog.Builder(context)
            .setTitle(if (mode == 0) R.string.setting_output_format else R.string.setting_resolution)
            .setSingleChoiceItems(items, selected) { dialog, which ->
                // 1200 dpi is pro-only: without pro, a screen's choice of it opens its pro page.
                if (mode == 1 && which == 4 && listener is EditorCallback && !listener.isProVersion()) listener.openProPurchasePage()
                else if (mode == 1 && which == 4 && listener is EditorListener && !listener.isProVersion()) listener.onDismiss()
                else listener.onSelected(which)
                dialog.dismiss()
            }
            .setOnDismissListener { listener.onDismissed() }
            .show()
    }
}
