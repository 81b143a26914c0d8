package app.ads

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.ads.promotion.AdsManager
import config.InterstitialCallback

/**
 * The name the screens use for the ad coordinator before a navigation: AdsManager's
 * showInterstitialOrPromotion with its frequency rule.
 */
class PromotionHelper private constructor(val application: Application) {

    /** Returns true when an interstitial or promotion is now showing; the caller then waits. */
    fun showPromotionAd(activity: FragmentActivity, callbackFlag: Boolean, callback: Any?): Boolean {
        return AdsManager.instanceHolder.getInstance(application)
            .showInterstitialOrPromotion(activity, callbackFlag, callback as InterstitialCallback?)
    }

    companion object {
        private var instance: PromotionHelper? = null

        @JvmStatic
        fun get(application: Application): PromotionHelper {
            return instance?.takeIf { it.application === application }
                ?: PromotionHelper(application).also { instance = it }
        }
    }
}
