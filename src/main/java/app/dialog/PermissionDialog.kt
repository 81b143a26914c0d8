package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import app.editor.PermissionDialogCallback
import com.fenvaro.photos.id.R

/**
 * Explains a permission the user turned down for good (type 0 storage, 1 camera) and offers the
 * app's system settings, where it can still be granted.
 */
class PermissionDialog(context: Context?, type: Int, callback: PermissionDialogCallback) {
    val dialog: Dialog? = context?.let {
        AlertDialog.Builder(it)
            .setTitle(R.string.permission_title)
            .setMessage(if (type == 0) R.string.permission_storage_message else R.string.permission_camera_message)
            .setPositiveButton(R.string.permission_settings) { _, _ -> callback.openSettings() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
