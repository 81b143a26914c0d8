/*
 * Builds the dialog once, in the constructor, and keeps action and payload in public fields for
 * the click dispatcher to read. The positive button starts with no listener and gets its own click
 * listener when the dialog is shown.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.gallery.ui.ViewClickDispatcher;

import com.fenvaro.photos.id.R;

/**
 * Delete confirm dialog: its OK button goes through ViewClickDispatcher kind 21, which closes the
 * dialog and runs action (a DialogAction) with payload.
 */
public final class DialogHolder {
    public final Dialog dialog;
    public final Object action;
    public final Object payload;

    public DialogHolder(Context context, Object action) {
        // This form leaves payload null, so the action receives null.
        this(context, action, null);
    }

    public DialogHolder(Context context, Object action, Object payload) {
        this.action = action;
        this.payload = payload;
        AlertDialog alert = new AlertDialog.Builder(context)
                .setMessage(R.string.media_delete_photos_confirm)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        // getButton returns the button only after the dialog is shown. Replacing the button's
        // click listener also stops AlertDialog's default dismiss, so closing the dialog is left
        // to the dispatcher.
        alert.setOnShowListener(shown -> alert.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ViewClickDispatcher(21, this)));
        this.dialog = alert;
    }
}
