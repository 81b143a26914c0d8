package app.ads

import ads.banner.BannerAdHelper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ads.promotion.AdLoadCallback
import app.application.AdApplication
import feature.BannerAdView
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Puts an adaptive banner into a fragment's ad container and takes it out again. An application
 * that switches ads off (a VIP user) gets no banner and a hidden container.
 */
object BannerAds {
    /** Time of the last tap that a 500 ms debounce (the cut-out dialog's OK) looked at. */
    @JvmField
    var lastClickTime = 0L

    /** Shows an interstitial or promotion before an action; true means callback runs when it closes. */
    @JvmStatic
    fun showAd(fragment: Fragment, callback: Any?): Boolean {
        val activity = fragment.activity ?: return false
        return PromotionHelper.get(activity.application).showPromotionAd(activity, true, callback)
    }

    @JvmStatic
    fun createBanner(fragment: Fragment, adLayout: ViewGroup) {
        val context = fragment.context ?: return
        val app = context.applicationContext
        if (app is AdApplication && !(app as AbstractApplication).isAdEnabled()) {
            adLayout.visibility = View.GONE
            return
        }
        val helper = BannerAdHelper(0)
        helper.activeGroups.add(adLayout)
        val adView = BannerAdView(context)
        adView.setAdSize(helper.getAdSize(context))
        helper.loadBanner(context, adLayout, adView, Color.TRANSPARENT, object : AdLoadCallback() {
            override fun onResult(ad: Any?) {
                adLayout.visibility = View.VISIBLE
            }

            override fun onAdFailed(error: String) {
                adLayout.visibility = View.GONE
            }
        })
    }

    @JvmStatic
    fun destroyBanner(fragment: Fragment, adLayout: ViewGroup) {
        release(fragment, adLayout)
    }

    /** Destroys the banners in the container and empties it. */
    @JvmStatic
    fun release(fragment: Fragment, adLayout: ViewGroup) {
        for (i in 0 until adLayout.childCount) {
            (adLayout.getChildAt(i) as? BannerAdView)?.destroy()
        }
        adLayout.removeAllViews()
    }
}
