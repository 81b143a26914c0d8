/* Stand-in for appcompat's renamed MenuBuilder, as s_2's popup branch inflates the overflow menu into it. */
package menu;

import android.view.Menu;

public class MenuModel {
    public final Menu menu;

    public MenuModel(Menu menu) {
        this.menu = menu;
    }
}
