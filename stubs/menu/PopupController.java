/* Stand-in for appcompat's renamed MenuPopupHelper, as s_2's popup branch shows the overflow menu with it: a platform PopupMenu does it. */
package menu;

import android.view.View;
import android.widget.PopupMenu;

public class PopupController {
    public final PopupMenu popup;
    public View anchor;
    private boolean showing;

    public PopupController(PopupMenu popup, View anchor) {
        this.popup = popup;
        this.anchor = anchor;
        popup.setOnDismissListener(menu -> showing = false);
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        popup.show();
        showing = true;
    }
}
