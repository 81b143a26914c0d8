/*
 * A dialog click listener that moves the photo trim screen up its navigation graph. Which button
 * was pressed is not checked, so every button leads to the same step.
 */
package control;

import android.content.DialogInterface;

import androidx.navigation.NavController;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/** Kind 19: the photo trim screen's leave-without-saving dialog was confirmed; the screen closes. */
public final class ControlBarCallback implements DialogInterface.OnClickListener {
    public final int kind;
    public final PhotoTrimFragment fragment;

    public ControlBarCallback(int kind, PhotoTrimFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavController nav = fragment.getNavController();
        // With no NavController the click does nothing.
        if (nav != null) {
            nav.navigateUp();
        }
    }
}
