/* Stand-in for appcompat's Toolbar menu callback, as TaggedDelegate calls it. */
package app.toolbar;

public interface ToolbarMenuCallback {
    void onPanelClosed(app.menu.MenuBuilder menu);
}
