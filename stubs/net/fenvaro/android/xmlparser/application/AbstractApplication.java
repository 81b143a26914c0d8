/*
 * Stand-in for the maker's promotion library's base application (not served by any registry).
 * The real one looks ad-unit ids up in native code; here the lookups answer a placeholder id
 * (no real ids), and ads stay off until an application turns them on. An application whose ads
 * are on starts the ads helper once the consent information is gathered, as the library does.
 */
package net.fenvaro.android.xmlparser.application;

import android.app.Application;

public abstract class AbstractApplication extends Application {
    private static AbstractApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (this instanceof app.application.AdApplication && isAdEnabled()) {
            platform.PlatformServices.get(this).consentProvider.get().requestConsentInfoUpdate(null,
                    () -> app.ads.promotion.AdsManager.instanceHolder.getInstance(this).initAds());
        }
    }

    public static AbstractApplication getApplication() {
        return instance;
    }

    /** Whether this app shows ads at all. */
    public boolean isAdEnabled() {
        return false;
    }

    /** Whether app-open ads may show. */
    public boolean b() {
        return isAdEnabled();
    }

    /** The ad-unit id of an ad group's item: a placeholder that only the stand-in ad network knows. */
    public String get(int group, int item) {
        return "stand-in/" + group + "/" + item;
    }
}
