/* Stand-in for appcompat's Toolbar internals (its menu view, presenter and menu host fields), as TaggedDelegate reads them. */
package app.toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public ToolbarMenuCallback c1;
    public final MenuView o0 = new MenuView();
    public final MenuHost U0 = new MenuHost();

    public static class MenuView {
        public androidx.appcompat.widget.l_2 H0;
    }

    public static class MenuHost {
        public final CopyOnWriteArrayList<app.view.MenuProvider> b = new CopyOnWriteArrayList<>();
    }
}
