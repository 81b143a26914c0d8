/* Stand-in for appcompat's renamed SupportMenuInflater, as s_2's popup branch inflates a menu resource with it: the platform MenuInflater does it. */
package inflation;

import android.content.Context;
import android.view.MenuInflater;

import menu.MenuModel;

public class MenuInflaterCompat {
    private final Context context;

    public MenuInflaterCompat(Context context) {
        this.context = context;
    }

    public void inflate(int menuRes, MenuModel menu) {
        new MenuInflater(context).inflate(menuRes, menu.menu);
    }
}
