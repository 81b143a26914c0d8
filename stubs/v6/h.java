/* Stand-in for Google Mobile Ads' logger (renamed in the code as v6.h): k logs an error. */
package v6;

import android.util.Log;

public final class h {
    private h() {
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
