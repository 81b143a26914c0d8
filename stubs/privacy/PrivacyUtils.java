/* Stand-in for the maker's ads helper library (not served by any registry): no privacy exemption applies, so consent is consulted. */
package privacy;

import android.content.Context;

public final class PrivacyUtils {
    private PrivacyUtils() {
    }

    public static boolean isExempt(Context context) {
        return false;
    }
}
