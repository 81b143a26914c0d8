/*
 * Resolves an ad unit id for a banner, loads the banner and places it in a container, with the ad
 * unit and size chosen by adType. loadBanner resolves a primary unit through resolveAdUnit. If
 * that unit is empty it calls loadFallbackBanner, which tries a second unit and reports failure
 * through the AdLoadCallback if that is empty too. Once an id exists, prepareAdView builds the
 * request, starts loading and attaches a BannerAdListener. The caller must keep using the view
 * returned in the AdResult, because resolveAdUnit may swap in a new BannerAdView.
 */
package ads.banner

import app.ads.promotion.AdLoadCallback
import app.application.AdApplication
import app.builder.ProxyAdBuilder
import app.callback.AdFailureCallback
import app.callback.BannerAdCallback
import app.handler.AdRequestCallback
import app.loader.AdLoader
import app.result.AdResult
import feature.AdRequest
import feature.AdSize
import feature.BannerAdView
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import java.lang.ref.WeakReference
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * 横幅广告加载：按广告类型选择广告位和广告大小
 */
open class BannerAdHelper(
    val adType: Int,
) {
    val pendingAds = LinkedHashMap<Any, Any>()
    /**
     * Containers tracked by this helper; loadFallbackBanner removes a container here when no ad
     * unit id can be found for it.
     */
    val activeGroups = LinkedHashSet<ViewGroup>()

    fun checkApplication(context: Context) {
        val applicationContext = context.applicationContext
        if (applicationContext is Application) {
            if (applicationContext is AdApplication) {
                val adApplication: AdApplication = applicationContext
            }
        }
    }

    /**
     * 获取广告的大小
     */
    fun getAdSize(context: Context): AdSize {
        // Types 0 and 1 get an adaptive size, 2 to 4 get fixed dimensions, and any other value
        // gets MEDIUM_RECTANGLE.
        return when (adType) {
            0 -> {
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                // Width is the screen width in density-independent units, truncated; for example
                // 1080 px at density 2.75 gives 392.
                return AdSize.getAdaptiveSize(context, (displayMetrics.widthPixels / displayMetrics.density).toInt())
            }
            1 -> {
                val displayMetrics: DisplayMetrics = context.resources.displayMetrics
                return AdSize.getAdaptiveSize(context, (displayMetrics.widthPixels / displayMetrics.density).toInt())
            }
            2 -> {
                return AdSize(300, 100)
            }
            3 -> {
                return AdSize(300, 250)
            }
            4 -> {
                return AdSize(-1, 250)
            }
            else -> {
                return AdSize.MEDIUM_RECTANGLE
            }
        }
    }

    /**
     * Open so a subclass can change the request; only adType 1 attaches extras, putting
     * "collapsible" = "bottom" into the builder's saved state.
     */
    open fun buildAdRequest(): AdRequest {
        return when (adType) {
            1 -> {
                val extras = Bundle()
                extras.putString("collapsible", "bottom")
                val builder = ProxyAdBuilder(2)
                builder.saveAdState(extras)
                AdRequest(builder)
            }
            else -> {
                val builder = ProxyAdBuilder(2)
                AdRequest(builder)
            }
        }
    }

    /**
     * Second attempt after loadBanner found no primary id; it uses a different item per type, for
     * example 4318 for type 0 instead of 4319. An empty id here ends the attempt: the container
     * leaves activeGroups and callback.onAdFailed receives "AdUnitId is empty".
     */
    fun loadFallbackBanner(context: Context, parentView: ViewGroup, bannerView: View, backgroundColor: Int, callback: AdLoadCallback) {
        val adResult = when (adType) {
            0 -> resolveAdUnit(context, bannerView, 4628, 4318)
            1 -> resolveAdUnit(context, bannerView, 4628, 4327)
            2 -> resolveAdUnit(context, bannerView, 4628, 4324)
            3 -> resolveAdUnit(context, bannerView, 4628, 4324)
            4 -> resolveAdUnit(context, bannerView, 4628, 4321)
            else -> {
                resolveAdUnit(context, bannerView, 4628, 4321)
            }
        }
        // The returned view may differ from bannerView when resolveAdUnit created a fresh
        // BannerAdView, so that view is the one loaded.
        val fallbackAdUnitId = adResult.adUnitId as String?
        val fallbackAdView = adResult.view as View
        if (TextUtils.isEmpty(fallbackAdUnitId)) {
            checkApplication(context)
            activeGroups.remove(parentView)
            callback.onAdFailed("AdUnitId is empty")
        } else {
            // The fallback path hands prepareAdView an AdFailureCallback with last argument 0,
            // unlike the BannerAdCallback with 1 used by loadBanner.
            prepareAdView(parentView, fallbackAdView, backgroundColor, callback, AdFailureCallback(
                this, context, parentView, callback, 0,
            ))
        }
    }

    /**
     * Entry point for showing a banner: resolves the primary item for adType, falling back to
     * loadFallbackBanner with the resolved view when the id is empty.
     */
    fun loadBanner(context: Context, parentView: ViewGroup, bannerView: View, backgroundColor: Int, callback: AdLoadCallback) {
        var adResult = when (adType) {
            0 -> resolveAdUnit(context, bannerView, 4628, 4319)
            1 -> resolveAdUnit(context, bannerView, 4628, 4328)
            2 -> resolveAdUnit(context, bannerView, 4628, 4325)
            3 -> resolveAdUnit(context, bannerView, 4628, 4325)
            4 -> resolveAdUnit(context, bannerView, 4628, 4322)
            else -> {
                resolveAdUnit(context, bannerView, 4628, 4322)
            }
        }
        val adUnitId = adResult.adUnitId as String?
        val adView = adResult.view as View
        // An empty or null id goes to the fallback path rather than failing immediately.
        if (TextUtils.isEmpty(adUnitId)) {
            checkApplication(context)
            loadFallbackBanner(context, parentView, adView, backgroundColor, callback)
        } else {
            // BannerAdCallback receives the resolved view and background colour along with the
            // container and caller's callback.
            prepareAdView(parentView, adView, backgroundColor, callback, BannerAdCallback(
                this, context, parentView, adView, backgroundColor, callback, 1,
            ))
        }
    }

    /**
     * Does nothing unless bannerView is a BannerAdView; otherwise the load starts, then the
     * listener is attached.
     */
    fun prepareAdView(parentView: ViewGroup, bannerView: View, backgroundColor: Int, callback: AdLoadCallback, requestCallback: AdRequestCallback) {
        if ((bannerView is BannerAdView)) {
            val adRequest = buildAdRequest()
            bannerView.loadAd(adRequest)
            // The listener holds the container weakly, so it does not keep the container from
            // being garbage collected.
            val parentViewRef = WeakReference(parentView)
            bannerView.setAdListener(BannerAdListener(
                parentViewRef, bannerView, this, backgroundColor, callback, requestCallback,
            ))
        }
    }

    /**
     * 处理广告元素的自动创建
     */
    fun resolveAdUnit(context: Context, bannerView: View, adGroup: Int, adItem: Int): AdResult {
        // Stays empty when the application context is not an AdApplication, which leaves the
        // view's id unchanged below.
        var appAdUnitId: String? = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            appAdUnitId = if (application is AdApplication) {
                try {
                    (application as AbstractApplication).get(adGroup, adItem)
                } catch (e: UnsatisfiedLinkError) {
                    // A missing native method is treated like an empty result, so the fallback
                    // lookup still runs.
                    e.printStackTrace()
                    ""
                }
            } else {
                ""
            }
            // Example: adItem 4328 retries with 4319 and 4329 with 4320; every other item, such as
            // 4325, retries with 4318.
            if (TextUtils.isEmpty(appAdUnitId)) {
                // 未取到广告位时改用默认广告位
                val fallbackAdItem = when (adItem) {
                    4328 -> 4319
                    4329 -> 4320
                    else -> 4318
                }
                val fallbackApplication = context.applicationContext as Application
                appAdUnitId = if (fallbackApplication is AdApplication) {
                    try {
                        (fallbackApplication as AbstractApplication).get(adGroup, fallbackAdItem)
                    } catch (e: UnsatisfiedLinkError) {
                        e.printStackTrace()
                        ""
                    }
                } else {
                    ""
                }
            }
        }
        // bannerView must be a BannerAdView, or this cast throws.
        val bannerAdView = bannerView as BannerAdView
        // A view that already carries an ad unit id is destroyed and replaced by a new one sized
        // by getAdSize, and the new view is returned.
        if (!TextUtils.isEmpty(bannerAdView.getAdUnitId())) {
            bannerAdView.destroy()
            val newBannerAdView = BannerAdView(context)
            newBannerAdView.setAdSize(getAdSize(context))
            (newBannerAdView.loaderHolder.defaultAdLoader as AdLoader).prepare()
            // An empty id is not applied, so the new view is returned without one.
            if (!TextUtils.isEmpty(appAdUnitId)) {
                newBannerAdView.setAdUnitId(appAdUnitId)
            }
            return AdResult(appAdUnitId, newBannerAdView)
        }
        // Only a non-empty id overwrites the view's id; the original view is returned either way.
        if (!TextUtils.isEmpty(appAdUnitId)) {
            bannerAdView.setAdUnitId(appAdUnitId)
        }
        return AdResult(appAdUnitId, bannerView)
    }

    companion object {

        /**
         * 添加广告到父视图容器
         */
        @JvmStatic
        fun addAdToGroup(parentView: ViewGroup, bannerView: View, backgroundColor: Int, callback: AdLoadCallback) {
            // Clears the container first, so the banner becomes its only child.
            parentView.setBackgroundColor(backgroundColor)
            parentView.removeAllViews()
            var layoutParams: ViewGroup.LayoutParams? = null
            // Layout params are matched to FrameLayout, LinearLayout or RelativeLayout; other
            // containers fall through to addView with default params.
            if ((parentView is FrameLayout)) {
                val frameLayoutParams = FrameLayout.LayoutParams(-2, -2)
                frameLayoutParams.gravity = 17
                layoutParams = frameLayoutParams
            } else if ((parentView is LinearLayout)) {
                val linearLayoutParams = LinearLayout.LayoutParams(-2, -2)
                linearLayoutParams.gravity = 17
                layoutParams = linearLayoutParams
            } else if ((parentView is RelativeLayout)) {
                val relativeLayoutParams = RelativeLayout.LayoutParams(-2, -2)
                relativeLayoutParams.addRule(14)
                layoutParams = relativeLayoutParams
            }
            if (layoutParams != null) {
                parentView.addView(bannerView, layoutParams)
            } else {
                parentView.addView(bannerView)
            }
        }
    }
}
