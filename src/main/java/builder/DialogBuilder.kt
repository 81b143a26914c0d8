package builder

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog builder; [kind] is the dialog's look, kept for callers. */
class DialogBuilder(context: Context, theme: Int, val kind: Int) : AlertDialog.Builder(context, theme) {
    fun setActionButton(textId: Int, listener: DialogInterface.OnClickListener): DialogBuilder {
        setPositiveButton(textId, listener)
        return this
    }
}
