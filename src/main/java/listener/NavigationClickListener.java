/*
 * Toggles the drawer at the start edge. The drawer comes from the target, which must be a
 * DrawerToggleHelper when kind is 1.
 */
package listener;

import android.view.View;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import app.home.ui.DrawerToggleHelper;

/** Kind 1: the toolbar's navigation icon opens the drawer, or closes it when open. */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            DrawerLayout drawer = ((DrawerToggleHelper) target).drawer;
            // isDrawerVisible is true while the drawer is even partly open, so a tap during the
            // slide closes it.
            if (drawer.isDrawerVisible(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                drawer.openDrawer(GravityCompat.START);
            }
        }
    }
}
