/* Stand-in for the UMP entry point (UserMessagingPlatform.getConsentInformation). */
package platform;

import android.content.Context;

/**
 * Keeps one consent holder, replaced whenever the application context changes.
 */
public class PlatformServices {
    public static class Provider {
        private final ConsentInfo info = new ConsentInfo();

        public ConsentInfo get() {
            return info;
        }
    }

    private static Context owner;
    private static PlatformServices services;
    public final Provider consentProvider = new Provider();

    public static synchronized PlatformServices get(Context context) {
        Context app = context.getApplicationContext();
        if (services == null || owner != app) {
            services = new PlatformServices();
            owner = app;
        }
        return services;
    }
}
