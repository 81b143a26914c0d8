/*
 * Stand-in for the maker's ads helper library (not served by any registry): the app-open format. Its loading is the project's AppOpenAdManager (the same class under the
 * library's name); this adds the members the ads manager uses.
 */
package appopen;

import android.content.Context;

import app.ads.AppOpenAdManager;
import callbacks.AdLoadCallback;
import com.google.android.gms.internal.ads.S5_2;

public class AppOpenAdapter {
    public final AppOpenAdManager manager = new AppOpenAdManager();
    public boolean isShowing;

    public boolean isAdAvailable(Context context) {
        return manager.isAdAvailable(context);
    }

    public boolean isLoading() {
        return manager.isLoading();
    }

    public void setLoading(boolean loading) {
        manager.setLoading(loading);
    }

    public S5_2 getAppOpenAd() {
        return manager.getAd();
    }

    public static String getAdUnitId(Context context, int key) {
        return AppOpenAdManager.Companion.getConfigString(context, key);
    }

    public void initialize(Context context) {
        manager.initializeApplication(context);
    }

    /** Loads through the manager's own tiers (8319, then 8318). */
    public void load(Context context, AdLoadCallback callback) {
        manager.requestAd(context, callback);
    }

    public void loadWithFallback(Context context, String adUnitId, AdLoadCallback callback, app.handler.AdRequestCallback fallback) {
        manager.loadAd(context, adUnitId, callback, fallback);
    }
}
