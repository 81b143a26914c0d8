/* Stand-in for appcompat's MenuBuilder.Callback, as TaggedDelegate implements it. */
package app.menu;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onPanelClosed(MenuBuilder menu);
}
