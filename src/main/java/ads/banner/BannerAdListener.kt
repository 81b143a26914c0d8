package ads.banner

import android.view.ViewGroup
import app.ads.promotion.AdLoadCallback
import app.handler.AdRequestCallback
import feature.AdListener
import feature.BannerAdView
import java.lang.ref.WeakReference

/**
 * Puts a loaded banner into its container if the container still exists; a failed load goes to
 * the request callback, which tries the next tier.
 */
class BannerAdListener(
    val parentViewRef: WeakReference<ViewGroup>,
    val bannerView: BannerAdView,
    val helper: BannerAdHelper,
    val backgroundColor: Int,
    val callback: AdLoadCallback,
    val requestCallback: AdRequestCallback,
) : AdListener() {
    override fun onAdLoaded() {
        val parent = parentViewRef.get() ?: return
        BannerAdHelper.addAdToGroup(parent, bannerView, backgroundColor, callback)
        callback.onResult(bannerView)
    }

    override fun onAdFailedToLoad(error: String) {
        requestCallback.onRequestFailed(error)
    }
}
