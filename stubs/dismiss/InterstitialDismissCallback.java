/*
 * Stand-in for the maker's ads helper library (not served by any registry): when an interstitial closes it tells the caller's callback and, when asked to, loads the
 * next interstitial.
 */
package dismiss;

import androidx.fragment.app.FragmentActivity;

public class InterstitialDismissCallback {
    public final config.InterstitialCallback callback;
    public final boolean reload;
    public final app.ads.promotion.AdsManager manager;
    public final FragmentActivity activity;

    public InterstitialDismissCallback(config.InterstitialCallback callback, boolean reload, app.ads.promotion.AdsManager manager, FragmentActivity activity) {
        this.callback = callback;
        this.reload = reload;
        this.manager = manager;
        this.activity = activity;
    }

    public void onDismissed() {
        if (callback != null) {
            callback.onAdClosed();
        }
        if (reload) {
            manager.loadInterstitial(activity);
        }
    }
}
