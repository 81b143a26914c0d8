/* Stand-in for the maker's gallery library's renamed UI helper, as s_2's popup branch themes the popup's context with it. */
package utils;

import android.app.Activity;
import android.view.ContextThemeWrapper;

public final class CaptureUtils {
    private CaptureUtils() {
    }

    /** The activity's context with the app theme. */
    public static ContextThemeWrapper wrap(Activity activity) {
        return new ContextThemeWrapper(activity, activity.getApplicationInfo().theme);
    }
}
