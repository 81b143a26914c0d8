/* Stand-in for appcompat's renamed PopupMenu (its menu, listener and popup helper), as s_2's popup branch fills and shows it: a platform PopupMenu does it. */
package popup;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import menu.MenuModel;
import menu.PopupController;

public class ContextHolder {
    public final Object menu;
    public final Object helper;
    /** Told when an item is picked, when it is a PopupMenu.OnMenuItemClickListener. */
    public Object listener;

    public ContextHolder(Context context, View anchor) {
        PopupMenu popup = new PopupMenu(context, anchor);
        this.menu = new MenuModel(popup.getMenu());
        this.helper = new PopupController(popup, anchor);
        popup.setOnMenuItemClickListener((MenuItem item) -> listener instanceof PopupMenu.OnMenuItemClickListener
                && ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item));
    }
}
