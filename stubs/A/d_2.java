/* Stand-in for the maker's gallery library's renamed screen helper, as b_2's swipe-to-dismiss branch asks whether the bar stays hidden. */
package A;

import android.content.Context;
import android.content.res.Configuration;

public final class d_2 {
    private d_2() {
    }

    /** Whether the screen is in landscape, where the detail bar stays hidden. */
    public static boolean q(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
