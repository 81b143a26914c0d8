/*
 * Dialog key listener that turns the back key into a call to the fragment's showPopupMenu.
 */
package solsarex;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    public final SolsaRexDialogFragment fragment;

    public KeyDismissListener(SolsaRexDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        boolean result = false;
        // 4 is KeyEvent.KEYCODE_BACK
        if (i == 4) {
            this.fragment.showPopupMenu();
            result = true;
        }
        // Returning true for back consumes it, so the dialog's default back handling does not run;
        // other keys return false and proceed normally.
        return result;
    }
}
