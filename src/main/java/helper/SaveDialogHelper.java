/*
 * Save confirmation for the trim screen. show builds the dialog once and reuses it on later calls.
 * OK calls the callback's continueSave, and cancel only closes the dialog without calling back.
 */
package helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenvaro.photos.id.R;

import memory.EditorCallback;

/** The photo trim screen's save confirmation: OK goes on with the save. */
public final class SaveDialogHelper {
    public final Context context;
    public final EditorCallback callback;
    public Dialog dialog;

    public SaveDialogHelper(Context context, EditorCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void show() {
        // Built lazily, so repeated calls show the same dialog instead of stacking new ones.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setMessage(R.string.trim_save_confirm)
                    .setPositiveButton(android.R.string.ok, (d, which) -> callback.continueSave())
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }
}
