package callback

import android.content.DialogInterface

/** A dialog button that closes its dialog ([kind] 1: cancel). */
class DialogButtonListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (kind == 1) dialog.cancel() else dialog.dismiss()
    }
}
