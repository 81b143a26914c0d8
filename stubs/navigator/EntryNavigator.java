/* Stand-in for the navigation library's navigator that a merged library lambda (ListUpdateAction mode 1) calls. */
package navigator;

import android.os.Bundle;
import java.util.List;
import nav.BackStackEntry;
import nav.NavDestination;

public interface EntryNavigator {
    void navigate(NavDestination destination, Bundle args, BackStackEntry entry, List entries);
}
