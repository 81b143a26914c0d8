/* Stand-in for the navigation library's renamed saved-state controller, as NavEntry (merged library lambda, saved-state kind) calls it. */
package state;

import android.os.Bundle;

public interface StateSaver {
    void save(Bundle bundle);
}
