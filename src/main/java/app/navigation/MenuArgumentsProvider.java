/*
 * Callback interface that returns a Bundle of arguments for a given menu item.
 */
package app.navigation;

import android.os.Bundle;
import android.view.MenuItem;

public interface MenuArgumentsProvider {
    public Bundle getArguments(MenuItem item);
}
