package app.ads

import android.app.Application
import androidx.fragment.app.FragmentActivity

/**
 * The name the screens use for the ad coordinator before a navigation (AdsManager's
 * showInterstitialOrPromotion). AdsManager is not in the build yet, so no interstitial or
 * promotion is ever loaded here and navigation never has to wait.
 */
class PromotionHelper private constructor(val application: Application) {

    /** Returns true when an interstitial or promotion is now showing; the caller then waits. */
    fun showPromotionAd(activity: FragmentActivity, callbackFlag: Boolean, callback: Any?): Boolean {
        return false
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
