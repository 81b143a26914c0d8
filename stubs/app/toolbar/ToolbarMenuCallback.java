/* Stand-in for appcompat's Toolbar menu callback, as TaggedDelegate calls it. */
package app.toolbar;

public interface ToolbarMenuCallback {
    boolean onMenuItemSelected(app.menu.MenuBuilder menu, android.view.MenuItem item);

    void onPanelClosed(app.menu.MenuBuilder menu);
}
