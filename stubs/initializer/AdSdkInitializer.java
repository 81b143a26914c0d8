/* Stand-in for MobileAds.initialize (Google Mobile Ads is a service that does not run here). */
package initializer;

import android.content.Context;

public final class AdSdkInitializer {
    public static volatile boolean initialized;

    private AdSdkInitializer() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
