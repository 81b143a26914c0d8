/*
 * Builds a fixed set of ad sources when constructed, follows process and activity lifecycle, and
 * loads and shows banner, native, interstitial and app-open ads, with a cross-promotion screen as
 * the fallback for interstitial slots. The load methods take a ListIterator over adHolders, handle
 * one source per call and pass that iterator, with its index and arguments, to a callback object
 * (AdLoadCallback, TransitionCallback or NavEntry). The show-frequency state (frequencyState), the
 * persisted session count (appOpenCount), the loading flags, pendingAd and adContainer are shared
 * by the methods, and resetSession resets them together. Only loading is atomic; the other fields
 * are plain vars, and the lifecycle hook posts its work to the main looper.
 */
package app.ads.promotion

import adapter.AppOpenReloadAction
import adapter.BannerReloadAction
import adapter.InterstitialReloadAction
import app.ads2.NativeAdFactory as NativeAdLoader
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appopen.AppOpenAdapter
import appopen.AppOpenConfig
import appopen.FullScreenCallbackBridge
import apputil.PackageUtils
import banner.AlternateBannerAdapter
import banner.BannerAdapter
import banner.BannerConfig
import base.AdTypeConfig
import callbacks.NativeAdListener
import com.fenvaro.promotion.ads.helper.AppOpenAdsActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.internal.ads.H9_2
import com.google.android.gms.internal.measurement.a2_2
import common.SingletonHolder
import app.application.AdApplication as AdsApplication
import config.InterstitialCallback
import dismiss.InterstitialDismissCallback
import events.EventFlow
import events.EventFlows
import frequency.FrequencyCounter
import initializer.AdSdkInitializer
import interstitial.InterstitialAdapter
import interstitial.InterstitialConfig
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.BannerListener
import logging.AdLogger
import model.LoadedAd
import nativead.NativeAdapter
import nativead.NativeBinder
import nativead.NativeConfig
import net.fenvaro.android.xmlparser.R
import net.fenvaro.android.xmlparser.activity.ExitRateActivity
import net.fenvaro.android.xmlparser.activity.PromotionInterstitialActivity
import net.fenvaro.android.xmlparser.activity.ReInstallActivity
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity
import platform.AdViewClient
import platform.ConsentInfo
import platform.PlatformServices
import policy.ShowPolicy
import privacy.PrivacyUtils
import promocallback.PromotionCallback
import promoui.PromotionActivity
import provider.DefaultAdSource
import remote.ContentCallbackAdapter
import showcallback.AppOpenShowListener
import showcallback.ShowCallbackWrapper
import source.AdSource
import splash.SplashAdapter
import view.BannerView
import view.BaseAdView

/**
 * Construction registers activity lifecycle callbacks and a process lifecycle observer, so each
 * new instance adds another set of observers; the companion's instanceHolder builds instances
 * through a SingletonHolder.
 */
class AdsManager(val application: Application) : LifecycleEventObserver {
    /**
     * Holds the "app_open_time" session count, which onStateChanged reads on ON_CREATE and
     * resetSession writes.
     */
    val prefs: SharedPreferences = application.getSharedPreferences("ads_helper_config", 0)
    var activityRef: WeakReference<Activity>? = null
    /**
     * Sources in the order every load and show method walks them. Changing this list while a load
     * chain still holds one of its iterators makes the next iterator call throw
     * ConcurrentModificationException.
     */
    @JvmField val adHolders = ArrayList<AdSource>()
    val activityClasses = ArrayList<Class<*>>()
    /**
     * Read once at construction; canShowAds consults it unless the app is privacy-exempt.
     */
    val adConfig: ConsentInfo = PlatformServices.get(application).consentProvider.get()
    /**
     * Cleared by resetSession; it is the only field here with atomic access.
     */
    val loading = AtomicBoolean(false)
    /**
     * Emptied and dropped by resetSession together with pendingAd, which is destroyed there.
     */
    var adContainer: FrameLayout? = null
    var pendingAd: LoadedAd? = null
    /**
     * Lets initAds do its work at most once per session; resetSession clears it so the next
     * initAds call runs again.
     */
    var webViewLoaded = false
    var adsReady = false
    /**
     * Second gate after consent in showAppOpenAdIfAllowed.
     */
    var appOpenEnabled = true
    val dispatcher: EventFlow = EventFlows.create(7)
    val frequencyCap = FrequencyCounter(0)
    /**
     * 2 for an AdsApplication, 4 otherwise; it is used for the default ShowPolicy when the
     * application does not supply one.
     */
    val adMode: Int
    /**
     * Holds the mode, interval and counter that showInterstitialOrPromotion changes on each call;
     * resetSession replaces the whole object, so the counting restarts each session.
     */
    var frequencyState: ShowPolicy
    /**
     * Number of completed sessions, 0 on first launch; in policy mode 1, interstitial loads,
     * app-open loads and promotions stay off while it is 0.
     */
    var appOpenCount = 0
    /**
     * Set by showAppOpenAdIfAllowed and cleared by resetSession.
     */
    var appOpenPending = false
    var interstitialShown = false

    init {
        // Any other application type gets no sources, so every load chain ends at once on an empty
        // iterator, and only adMode is set.
        if (application is AdsApplication) {
            adHolders.clear()

            adMode = 2

            val countryISO = Locale.getDefault().country
            if (!TextUtils.isEmpty(countryISO.uppercase(Locale.getDefault()))) {
                TextUtils.equals("RU", countryISO.uppercase(Locale.getDefault()))
            }

            // One DefaultAdSource whose configs are keyed 0 banner, 1 interstitial, 2 native and 3
            // app open, the same numbers the show methods pass to getConfig.
            val holders = ArrayList<AdSource>().apply {
                add(DefaultAdSource().apply {
                    // Banner adapters keyed by ad code; showBanner uses 200, and showBannerAd
                    // reports a code with no entry through onAdFailed.
                    configs.put(0, BannerConfig().apply {
                        adapters.put(200, BannerAdapter(0))
                        adapters.put(201, BannerAdapter(5))
                        adapters.put(202, BannerAdapter(4))
                        adapters.put(203, BannerAdapter(2))
                        adapters.put(204, BannerAdapter(3))
                        adapters.put(205, BannerAdapter(1))
                        adapters.put(206, AlternateBannerAdapter(1))
                    })

                    // The show and readiness methods read only code 100 from this map.
                    configs.put(1, InterstitialConfig().apply {
                        adapters.put(100, InterstitialAdapter(0))
                        adapters.put(102, InterstitialAdapter(1))
                        adapters.put(103, InterstitialAdapter(2))
                    })

                    // showNativeAd reads code 302 and loadNativeAdRecursive reads 305.
                    configs.put(2, NativeConfig().apply {
                        adapters.put(301, NativeAdapter(5))
                        adapters.put(302, NativeAdLoader())
                        adapters.put(309, NativeAdapter(4))
                        adapters.put(303, NativeAdapter(1))
                        adapters.put(300, NativeAdapter(7))
                        adapters.put(304, NativeAdapter(0))
                        adapters.put(308, NativeAdapter(2))
                        adapters.put(305, NativeBinder())
                        adapters.put(306, NativeAdapter(3))
                    })

                    configs.put(3, AppOpenConfig(1).apply {
                        adapters.put(400, SplashAdapter())
                    })
                })
            }

            // AdActivity is added once per source, so with several sources it appears more than
            // once.
            activityClasses.clear()
            activityClasses.add(AppOpenAdsActivity::class.java)
            for (holder in holders) {
                adHolders.add(holder)
                activityClasses.addAll(
                    listOf(
                        AdActivity::class.java
                    )
                )
            }
            // Cast only; it throws ClassCastException if an AdsApplication is not also an
            // AbstractApplication.
            application as AbstractApplication
            val promotionActivities = ArrayList<Class<*>>()
            promotionActivities.add(PromotionActivity::class.java)
            promotionActivities.add(GiftWithGameActivity::class.java)
            promotionActivities.add(ExitRateActivity::class.java)
            promotionActivities.add(FeedbackActivity::class.java)
            promotionActivities.add(ReInstallActivity::class.java)
            activityClasses.addAll(promotionActivities)
        } else {
            adMode = 4
        }
        // resetSession uses the same expression, so a new session starts from a fresh policy of
        // the same kind.
        frequencyState = if (application is IAdsHelperConfig) application.createShowPolicy() else ShowPolicy(adMode, 0)

        // The callbacks object receives this manager, so activity events can reach its state.
        application.registerActivityLifecycleCallbacks(AdsActivityLifecycleCallbacks(0, this))
        // ProcessLifecycleOwner sends ON_CREATE once per process and ON_START each time the app
        // comes to the foreground; addObserver must run on the main thread, so the manager has to
        // be built there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * ON_CREATE restores the stored count before the first ON_START, so the mode-1 checks see
     * earlier sessions. ON_START waits 100 ms on the main looper, then asks for an app-open load
     * and runs DispatchRunnable(10, this).
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            appOpenCount = prefs.getInt("app_open_time", 0)
        } else if (event == Lifecycle.Event.ON_START) {
            Handler(Looper.getMainLooper()).postDelayed({
                showAppOpenAdIfAllowed()
                app.capture.DispatchRunnable(10, this).run()
            }, 100)
        }
    }

    /**
     * Privacy exemption wins over the consent state; otherwise the result is whatever the consent
     * info reports.
     */
    fun canShowAds(): Boolean {
        if (PrivacyUtils.isExempt(application)) return true
        return adConfig.canRequestAds()
    }

    /**
     * Builds a throwaway WebView and starts one IO coroutine per source, each calling
     * AdSdkInitializer.initialize. If anything throws, webViewLoaded stays false and a later call
     * tries again.
     */
    fun initAds() {
        if (webViewLoaded) return
        try {
            WebView(application)
            for (holder in adHolders) {
                holder as DefaultAdSource
                GlobalScope.launch(Dispatchers.IO) {
                    AdSdkInitializer.initialize(application)
                }
            }
            webViewLoaded = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The config comes from DefaultAdSource.appOpenConfig, not from the holder, and the holder
     * cast throws for any other AdSource type.
     */
    fun isAppOpenAdReady(context: Context): Boolean {
        for (holder in adHolders) {
            holder as DefaultAdSource
            val appOpenConfig = DefaultAdSource.appOpenConfig ?: continue
            val ad = appOpenConfig.adapters.get(500) as AppOpenAdapter?
            if (ad?.isAdAvailable(context) == true) return true
        }
        return false
    }

    /**
     * True when interstitial adapter 100 of any source holds an ad object;
     * showInterstitialOrPromotion uses this as its ready check.
     */
    fun isNativeAdReady(): Boolean {
        for (holder in adHolders) {
            val config = holder.getConfig(1)
            if (config !is InterstitialConfig) continue
            val ad = config.adapters.get(100) as InterstitialAdapter?
            if (ad != null && ad.ad != null) return true
        }
        return false
    }

    /**
     * True while interstitial adapter 100 of any source has isLoading set, not when an ad has
     * arrived.
     */
    fun isInterstitialReady(): Boolean {
        for (holder in adHolders) {
            val config = holder.getConfig(1)
            if (config !is InterstitialConfig) continue
            val ad = config.adapters.get(100) as InterstitialAdapter?
            if (ad != null && ad.isLoading) return true
        }
        return false
    }

    /**
     * For each source, detaches the container from the adapter with this code and, if an ad was
     * loaded into it, destroys the ad and clears the container's views. A missing config or
     * adapter is skipped without error.
     */
    fun removeBanner(adContainer: ViewGroup, bannerCode: Int) {
        adHolders.forEach { holder ->
            (holder.getConfig(0) as? BannerConfig)?.let { bannerConfig ->
                (bannerConfig.adapters.get(bannerCode) as BannerAdapter?)?.let { container ->
                    if (container.containers.contains(adContainer)) {
                        container.containers.remove(adContainer)
                    }
                    val ad = container.loadedAds[adContainer]
                    if (ad != null) {
                        ad.destroy()
                        adContainer.removeAllViews()
                        container.loadedAds.remove(adContainer)
                    }
                }
            }
        }
    }

    /**
     * Starts at the first source with code 200, an empty format, iconID -1 and no listener.
     */
    fun showBanner(activity: AppCompatActivity, adContainer: ViewGroup) {
        if (adHolders.isNotEmpty())
            showBannerAd(activity, adHolders.listIterator(), adContainer, 200, "", -1, null)
    }

    /**
     * Consumes one step of the iterator per call and passes the iterator, its index and all
     * arguments to AdLoadCallback.
     */
    fun showBannerAd(
        ctx: Context,
        iterator: ListIterator<*>,
        adContainer: ViewGroup,
        adCode: Int,
        format: String?,
        iconID: Int,
        callback: BannerListener?
    ) {
        // Without consent it returns without calling the listener.
        if (!canShowAds()) return
        if (iterator.hasNext()) {
            // nextIndex is read before next(), so index is this source's position, for example 0
            // on the first call.
            val index = iterator.nextIndex()
            val bannerConfig = (iterator.next() as AdSource).getConfig(0) as? BannerConfig
            // A source without a banner config ends the chain without a callback.
            if (bannerConfig != null) {
                val adCallback = AdLoadCallback(callback, index, this@AdsManager, ctx, iterator, adContainer, adCode, format, iconID)
                val adapter = bannerConfig.adapters.get(adCode) as BannerAdapter?
                if (adapter != null) {
                    val applicationContext = ctx.applicationContext
                    if (applicationContext is Application) {
                        // Ads turned off: the callback gets a null result and no view is created.
                        if (applicationContext is AdsApplication && !(applicationContext as AbstractApplication).isAdEnabled()) {
                            adCallback.onResult(null)
                            return
                        }
                    }
                    val adView: BaseAdView = BannerView(ctx)
                    adView.setAdSize(adapter.getAdSize(ctx))
                    (adView.controller.client as AdViewClient).prepare()
                    // The container is registered before the load starts, so removeBanner can
                    // detach it while the load is still running.
                    adapter.containers.add(adContainer)
                    // The adapter type picks the id pair passed to prepareAdView; types 2 and 3
                    // share one pair, and type 4 shares its pair with every type not listed.
                    val unit = when (adapter.type) {
                        0 -> adapter.prepareAdView(ctx, adView, 4628, 4320)
                        1 -> adapter.prepareAdView(ctx, adView, 4628, 4329)
                        2 -> adapter.prepareAdView(ctx, adView, 4628, 4326)
                        3 -> adapter.prepareAdView(ctx, adView, 4628, 4326)
                        4 -> adapter.prepareAdView(ctx, adView, 4628, 4323)
                        else -> adapter.prepareAdView(ctx, adView, 4628, 4323)
                    }
                    val adUnitId: String = unit.first
                    val view: View = unit.second
                    // With no unit id the adapter is initialized and loaded directly. Otherwise
                    // loadWithFallback gets a BannerReloadAction holding the same arguments for a
                    // repeat load.
                    if (TextUtils.isEmpty(adUnitId)) {
                        adapter.initialize(ctx)
                        adapter.load(ctx, adContainer, view, iconID, adCallback)
                    } else {
                        adapter.loadWithFallback(
                            adContainer,
                            view,
                            iconID,
                            adCallback,
                            BannerReloadAction(adapter, ctx, adContainer, view, iconID, adCallback, 0)
                        )
                    }
                } else {
                    adCallback.onAdFailed("Banner $adCode not exit")
                }
            }
        }
    }

    /**
     * A bordered background drawable is passed as iconID when adStyle is true, and 0 otherwise.
     */
    fun showNativeAdWithBorder(activity: FragmentActivity, adContainer: ViewGroup, adCode: Int, adStyle: Boolean, callback: NativeAdListener?) {
        if (adHolders.isEmpty()) return
        val iconID = if (adStyle)
            R.drawable.pro_shape_theme_item_bg_border
        else
            0
        showNativeAd(activity, adHolders.listIterator(), adContainer, adCode, iconID, callback)
    }

    /**
     * Same one-source-per-call pattern as showBannerAd; loader 302 is the only native adapter
     * consulted, and adCode and iconID pass through to it.
     */
    fun showNativeAd(activity: FragmentActivity, iterator: ListIterator<*>, adContainer: ViewGroup, adCode: Int, iconID: Int, callback: NativeAdListener?) {
        if (!canShowAds()) return
        if (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val nativeConfig = (iterator.next() as AdSource).getConfig(2) as? NativeConfig
            if (nativeConfig != null) {
                val adCallback = TransitionCallback(callback, index, this@AdsManager, activity, iterator, adContainer, adCode, iconID)
                val loader = nativeConfig.adapters.get(302) as NativeAdLoader?
                if (loader != null) {
                    loader.load(activity, adContainer, iconID, adCode, adCallback)
                } else {
                    adCallback.onFailure("NativeAd 302 not exit")
                }
            }
        }
    }

    /**
     * Does not check consent itself: showAppOpenAdIfAllowed does before calling it, and
     * loadPending does not.
     */
    fun showAppOpenAd(context: Context, iterator: ListIterator<*>) {
        // In mode 1 nothing is loaded on the very first app open
        val allowed = when (frequencyState.mode) {
            1 -> appOpenCount > 0
            else -> true
        }
        if (!allowed) return
        if (iterator.hasNext()) {
            val index = iterator.nextIndex()
            // Cast only; any AdSource that is not a DefaultAdSource throws ClassCastException
            // here.
            iterator.next() as DefaultAdSource
            val appOpenConfig = DefaultAdSource.appOpenConfig
            if (appOpenConfig != null) {
                // The last argument is 1 here and 0 in showInterstitialAd.
                val adCallback = NavEntry(index, this@AdsManager, context, iterator, 1)
                val ws = appOpenConfig.adapters.get(500) as AppOpenAdapter?
                if (ws != null) {
                    // Nothing is requested while an ad is available or a load is running; setting
                    // isLoading first keeps a second ON_START within the same load from starting
                    // another request.
                    if (!ws.isAdAvailable(context) && !ws.isLoading) {
                        ws.isLoading = true
                        val key = AppOpenAdapter.getAdUnitId(context, 8320)
                        if (TextUtils.isEmpty(key)) {
                            ws.initialize(context)
                            ws.load(context, adCallback)
                        } else {
                            ws.loadWithFallback(context, key, adCallback, AppOpenReloadAction(ws, context, adCallback, 0))
                        }
                    }
                } else {
                    adCallback.onFailure("AppOpenAd 500 not exit")
                }
            }
        }
    }

    /**
     * Starts the interstitial load chain at the first source; the ad is displayed later by
     * showInterstitialOrPromotion.
     */
    fun loadInterstitial(activity: FragmentActivity) {
        if (adHolders.isNotEmpty()) {
            showInterstitialAd(activity, adHolders.listIterator())
        }
    }

    /**
     * Uses the same consent check and mode-1 first-session check as the app-open path.
     */
    fun showInterstitialAd(activity: FragmentActivity, iterator: ListIterator<*>) {
        if (!canShowAds()) return
        val allowed = when (frequencyState.mode) {
            1 -> appOpenCount > 0
            else -> true
        }
        if (!allowed) return
        if (iterator.hasNext()) {
            val index = iterator.nextIndex()
            val interstitialConfig = (iterator.next() as AdSource).getConfig(1) as? InterstitialConfig
            if (interstitialConfig != null) {
                val adCallback = NavEntry(index, this@AdsManager, activity, iterator, 0)
                val ws = interstitialConfig.adapters.get(100) as InterstitialAdapter?
                if (ws != null) {
                    val applicationContext = activity.applicationContext
                    if (applicationContext is Application) {
                        // Ads turned off: it returns without calling NavEntry, unlike the banner
                        // path, which reports a null result.
                        if (applicationContext is AdsApplication && !(applicationContext as AbstractApplication).isAdEnabled()) {
                            return
                        }
                    }
                    // Set on every call with no check for a load already running, unlike the
                    // app-open path.
                    ws.isLoading = true
                    // Types 0 and 1 each have their own id pair; every other type uses the third.
                    val key = when (ws.type) {
                        0 -> ws.getAdUnitId(activity, 4628, 5320)
                        1 -> ws.getAdUnitId(activity, 4628, 5323)
                        else -> ws.getAdUnitId(activity, 4628, 5326)
                    }

                    if (TextUtils.isEmpty(key)) {
                        ws.initialize(activity)
                        ws.load(activity, adCallback)
                    } else {
                        ws.loadWithFallback(activity, key, adCallback, InterstitialReloadAction(ws, activity, adCallback, 0))
                    }
                } else {
                    adCallback.onFailure("InterstitialAd 100 not exit")
                }
            }
        }
    }

    /**
     * Ends a session: it raises the count (0 to 1 after the first session, which opens the mode-1
     * gates), stores it, starts a fresh show policy, clears the flags, destroys the pending ad and
     * releases every ad config.
     */
    fun resetSession() {
        appOpenCount++
        appOpenPending = false
        prefs.edit().putInt("app_open_time", appOpenCount).apply()
        frequencyState = if (application is IAdsHelperConfig) application.createShowPolicy() else ShowPolicy(adMode, 0)
        loading.set(false)
        webViewLoaded = false
        adsReady = false
        pendingAd?.destroy()
        pendingAd = null
        adContainer?.removeAllViews()
        adContainer = null
        for (holder in adHolders) {
            val configs = holder.configs
            val size = configs.size()
            // configs is read by index through size and valueAt; a value that is not an
            // AdTypeConfig throws ClassCastException.
            for (i in 0 until size) {
                (configs.valueAt(i) as AdTypeConfig).release()
            }
        }
    }

    /**
     * Tries to bind an already loaded native ad into the container using adapter 305 of each
     * source in turn. It moves to the next source only while binding fails and the current index
     * is not the last; with one source, index 0 equals size - 1, so it stops after one try.
     */
    fun loadNativeAdRecursive(iterator: ListIterator<*>, ad: LoadedAd, container: ViewGroup) {
        if (iterator.hasNext()) {
            val ws = iterator.nextIndex()
            val nativeConfig = (iterator.next() as AdSource).getConfig(2) as? NativeConfig
            var loaded = false
            if (nativeConfig != null) {
                val binder = nativeConfig.adapters.get(305) as NativeAdLoader?
                if (binder != null) {
                    loaded = binder.bind(ad, container)
                }
            }
            if (!loaded && ws < adHolders.size - 1) loadNativeAdRecursive(
                iterator,
                ad,
                container
            )
        }
    }

    /**
     * For each source whose adapter 500 reports an ad available, calls presentAppOpenAd with no
     * listener.
     */
    fun showAppOpenAdOnActivity(activity: Activity) {
        if (!canShowAds()) return
        for (holder in adHolders) {
            holder as DefaultAdSource
            val appOpenConfig = DefaultAdSource.appOpenConfig ?: continue
            val adapters = appOpenConfig.adapters
            val ad = adapters.get(500) as AppOpenAdapter?
            if (ad?.isAdAvailable(activity) == true) {
                if (adapters.get(500) as AppOpenAdapter? != null) {
                    FrameLayout(activity)
                    presentAppOpenAd(activity, null)
                    continue
                }
                val intent = Intent(activity, AppOpenAdsActivity::class.java)
                activity.startActivityForResult(intent, 0x1111)
            }
        }
    }

    /**
     * Requires consent and appOpenEnabled, marks the request pending, then loads with the
     * application context.
     */
    fun showAppOpenAdIfAllowed() {
        if (!canShowAds() || !appOpenEnabled) return
        appOpenPending = true

        showAppOpenAd(application, adHolders.listIterator())
    }

    /**
     * For each source, shows adapter 500's ad if it is not already showing and is available.
     * isShowing is set before the ad's b call, so a repeat call skips that adapter, and the
     * FullScreenCallbackBridge wrapping ShowCallbackWrapper(this, 8, listener) is attached after
     * that call.
     */
    fun presentAppOpenAd(activity: Activity, listener: AppOpenShowListener?) {
        for (holder in adHolders) {
            holder as DefaultAdSource
            val appOpenConfig = DefaultAdSource.appOpenConfig ?: continue
            val adCallback = ShowCallbackWrapper(this, 8, listener)
            val ws = appOpenConfig.adapters.get(500) as AppOpenAdapter?
            if (ws != null && !ws.isShowing && ws.isAdAvailable(activity)) {
                val appOpenAd = ws.appOpenAd
                if (appOpenAd != null) {
                    ws.isShowing = true
                    appOpenAd.b(activity)
                    val bridge = FullScreenCallbackBridge(ws, 0, adCallback)
                    appOpenAd.c.X = bridge
                }
            }
        }
    }

    /**
     * Returns true when it started an interstitial or the promotion screen, and false when nothing
     * was shown.
     */
    fun showInterstitialOrPromotion(activity: FragmentActivity, callbackFlag: Boolean, callback: InterstitialCallback?): Boolean {
        val interstitialLoaded = isNativeAdReady()
        val isConfig = application is IAdsHelperConfig
        val bannerExists: Boolean
        if (isConfig) {
            // Entry chosen as a2_2.n[a2_2.b], or the first entry when that index is out of range:
            // with 3 entries and an index of 5, entry 0 is used. The flag is whether that entry's
            // banner file exists under a2_2.d.
            val apps = a2_2.n
            if (apps != null && !apps.isEmpty()) {
                val size = apps.size
                val current = a2_2.b
                val app = if (size <= current) apps[0] else apps[current]
                bannerExists = if (app != null) {
                    File(a2_2.d + (app.packageName + ".icon_bannerPath")).exists()
                } else {
                    false
                }
            } else {
                bannerExists = false
            }
        } else {
            bannerExists = false
        }

        val policy = frequencyState
        // An interstitial is shown on every interval-th call; the interval grows after each show
        var showInterstitial = false
        // Example: interval 0 shows at once (interval 1, counter 1); the next call has 1 % 1 == 0
        // and shows (interval 2, counter 1); then 1 % 2 advances the counter to 2 and 2 % 2 shows
        // again, so shows fall on calls 1, 2, 4, 7 and so on.
        if (interstitialLoaded) {
            val interval = policy.interval
            if (interval == 0) {
                policy.interval = interval + 1
                policy.counter = 1
                showInterstitial = true
            } else {
                val counter = policy.counter
                if (counter % interval != 0) {
                    policy.counter = counter + 1
                } else {
                    policy.interval = interval + 1
                    policy.counter = 1
                    showInterstitial = true
                }
            }
        } else {
            // With no ad loaded the counter still moves, but it stops on a show point, so the next
            // call that has an ad shows it at once.
            val interval = policy.interval
            if (interval != 0) {
                val counter = policy.counter
                if (counter % interval != 0) {
                    policy.counter = counter + 1
                }
            }
        }

        // Ready is checked again; a source whose app has ads turned off is skipped, and the first
        // source with an ad object shows it.
        if (showInterstitial) {
            if (!isNativeAdReady()) {
                return false
            }
            val dismissCallback = InterstitialDismissCallback(callback, callbackFlag, this, activity)
            for (holder in adHolders) {
                val config = holder.getConfig(1)
                if (config is InterstitialConfig) {
                    val adapter = config.adapters.get(100) as InterstitialAdapter?
                    if (adapter != null) {
                        val app = activity.application
                        if (app is AdsApplication && !(app as AbstractApplication).isAdEnabled()) {
                            continue
                        }
                        val ad = adapter.ad
                        if (ad != null) {
                            ad.show(activity)
                            val bridge = FullScreenCallbackBridge(dismissCallback, 1, adapter)
                            // Cast only; an ad of any other class throws ClassCastException here.
                            val remoteAd = ad as H9_2
                            try {
                                remoteAd.c?.setContentCallback(ContentCallbackAdapter(bridge))
                                return true
                            } catch (e: RemoteException) {
                                AdLogger.warn("#007 Could not call remote method.", e)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        // Reached only when no interstitial was chosen; in mode 1 nothing is promoted during the
        // first session, and only IAdsHelperConfig applications promote at all.
        val openCount = appOpenCount
        val shouldPromote = when (policy.mode) {
            1 -> if (openCount > 0) policy.shouldShow(openCount, bannerExists) else false
            else -> policy.shouldShow(openCount, bannerExists)
        }
        if (!shouldPromote || !isConfig) {
            return false
        }
        val promotionCallback = PromotionCallback(10, callback)
        // The promotion is dropped when a2_2.q returns true for this activity.
        if (a2_2.q(activity)) {
            return false
        }
        val apps = a2_2.n
        // Needs a non-empty list and the Google Play Store package installed.
        if (apps == null || apps.isEmpty() || !PackageUtils.isInstalled(activity, "com.android.vending")) {
            return false
        }
        val size = a2_2.n.size
        val current = a2_2.b
        val app = if (size <= current) a2_2.n[0] else a2_2.n[current]
        // Never promotes the host app itself or an entry with an empty package name.
        if (app == null || TextUtils.equals(app.packageName, activity.packageName) || TextUtils.isEmpty(app.packageName)) {
            return false
        }
        if (a2_2.o == null) {
            a2_2.o = PreferenceManager.getDefaultSharedPreferences(activity)
        }
        // When the chosen package differs from the stored one, a2_2.j goes back to 0 and the new
        // package name is stored.
        if (app.packageName != a2_2.o.getString("start_dialog_packagename", "")) {
            a2_2.j = 0
            val editor = a2_2.o.edit()
            editor.putInt("start_dialog_times", a2_2.j)
            editor.putString("start_dialog_packagename", app.packageName)
            editor.apply()
        }
        // Stores j + 1 unless the stored value already equals it; the check below reads a2_2.j
        // itself, not the stored value.
        if (a2_2.o.getInt("start_dialog_times", 0) - a2_2.j != 1) {
            a2_2.o.edit().putInt("start_dialog_times", a2_2.j + 1).apply()
        }
        val times = a2_2.j
        // Continues only for even values below 10: 0, 2, 4, 6 and 8 pass, while 1 or 10 stop here.
        if (times >= 10 || times % 2 != 0) {
            return false
        }

        var index: Int
        val withoutBanner: Boolean
        // Picks the display style with a time-seeded random index. With both banners, index 2
        // (possible only when alternative is set) means no banner. With one banner, index 1 means
        // no banner only when alternative is set, for example banner set, banner2 empty and
        // alternative empty gives [false, false].
        if (TextUtils.isEmpty(app.banner) && TextUtils.isEmpty(app.banner2)) {
            index = 0
            withoutBanner = true
        } else if (!TextUtils.isEmpty(app.banner) && !TextUtils.isEmpty(app.banner2)) {
            val options = booleanArrayOf(false, false, !TextUtils.isEmpty(app.alternative))
            index = Random(System.currentTimeMillis()).nextInt(if (!TextUtils.isEmpty(app.alternative)) 3 else 2)
            withoutBanner = options[index]
        } else {
            val options = booleanArrayOf(false, !TextUtils.isEmpty(app.alternative))
            index = Random(System.currentTimeMillis()).nextInt(2)
            withoutBanner = options[index]
        }

        var path = app.packageName + ".icon_bannerPath"
        var banner = app.banner
        // Index 2 always comes with withoutBanner true, so the two-element arrays are read only at
        // 0 or 1.
        if (!withoutBanner) {
            val banners = arrayOf(banner, app.banner2)
            val paths = arrayOf(app.packageName + ".icon_bannerPath", app.packageName + ".icon_bannerPath2")
            // Fall back to the other banner when the chosen one is missing
            if (TextUtils.isEmpty(banners[index])) {
                if (index == 0) {
                    index++
                } else {
                    index--
                }
            }
            banner = banners[index]
            path = paths[index]
        }
        // The chosen file, or the default path when there is no banner, must exist under a2_2.d;
        // otherwise a2_2.j goes back to 0 and nothing is shown.
        if (!File(a2_2.d + path).exists()) {
            a2_2.j = 0
            return false
        }

        val icon = app.icon
        val title = app.title
        val descKey = app.descKey
        val desc = app.desc
        val packageName = app.packageName
        val bannerPath = app.banner
        // The callback is set as a static field on the activity before the start. "path" has no
        // a2_2.d prefix, and "banner_path" carries app.banner, not a file path.
        PromotionInterstitialActivity.callback = promotionCallback
        val intent = Intent(activity, PromotionInterstitialActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("icon", icon)
        intent.putExtra("title", title)
        intent.putExtra("desc_key", descKey)
        intent.putExtra("desc", desc)
        intent.putExtra("package_name", packageName)
        intent.putExtra("banner", banner)
        intent.putExtra("banner_path", bannerPath)
        intent.putExtra("without_banner", withoutBanner)
        activity.startActivity(intent)
        return true
    }

    companion object {
        @JvmField
        val instanceHolder = SingletonHolder<AdsManager, Application> { application -> AdsManager(application) }

        /** Starts the app-open load that showAppOpenAdIfAllowed marked as pending. */
        @JvmStatic
        fun loadPending(manager: AdsManager) {
            // Skips the consent and appOpenEnabled checks of showAppOpenAdIfAllowed, but the
            // mode-1 first-session check inside showAppOpenAd still applies.
            manager.showAppOpenAd(manager.application, manager.adHolders.listIterator())
        }

        @JvmStatic
        fun showAppOpen(manager: AdsManager, activity: Activity) {
            // Consent is checked inside showAppOpenAdOnActivity, so this call does nothing without
            // it.
            manager.showAppOpenAdOnActivity(activity)
        }
    }
}
