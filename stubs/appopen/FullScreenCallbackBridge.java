/*
 * Stand-in for the maker's ads helper library (not served by any registry): told when a full-screen ad is dismissed. Kind 0: an app-open adapter's ad; kind 1: an
 * interstitial adapter's ad. The shown ad is used up and the owner is told.
 */
package appopen;

public class FullScreenCallbackBridge implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object target;

    public FullScreenCallbackBridge(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    /** The ad was dismissed. */
    @Override
    public void run() {
        if (kind == 0) {
            AppOpenAdapter adapter = (AppOpenAdapter) owner;
            adapter.isShowing = false;
            adapter.manager.setAd(null);
            ((showcallback.ShowCallbackWrapper) target).onDismissed();
        } else {
            ((interstitial.InterstitialAdapter) target).ad = null;
            ((dismiss.InterstitialDismissCallback) owner).onDismissed();
        }
    }
}
