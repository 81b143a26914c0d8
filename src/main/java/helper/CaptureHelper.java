package helper;

import android.app.Dialog;
import android.view.View;

import com.fenvaro.photos.id.R;

import androidx.fragment.app.DialogFragment;

/**
 * Click listener of a popup menu; kind picks the menu. Kind 18: the cut-out dialog's leave menu,
 * where quit closes the popup and the cut-out dialog without a result, and cancel closes the popup.
 */
public final class CaptureHelper implements View.OnClickListener {
    public final Dialog popup;
    public final int kind;
    public final Object target;

    public CaptureHelper(Dialog popup, int kind, Object target) {
        this.popup = popup;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind == 18) {
            popup.dismiss();
            if (view.getId() == R.id.cutout_menu_quit) {
                ((DialogFragment) target).dismissAllowingStateLoss();
            }
        }
    }
}
