/*
 * Loads an app-open ad through S5_2.a using an ad unit id read from the application, trying config
 * key 8319 first and key 8318 when the first id is empty. requestAd starts the chain,
 * requestFallbackAd is its second and last step, and loadAd starts the actual load with a CacheKey
 * that holds this manager and both listeners. isAdAvailable checks the public fields ad and
 * loadTime to decide whether a held ad can still be shown.
 */
package app.ads

import app.application.AdApplication
import callbacks.AdLoadCallback as AdLoadListener
import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.builder.ProxyAdBuilder
import appopen.AppOpenResultCallback
import app.handler.AdRequestCallback
import com.google.android.gms.internal.ads.S5_2
import feature.AdRequest
import java.util.Date
import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Loads an app-open ad and tracks whether the loaded ad is still usable.
 */
class AppOpenAdManager {
    var ad: S5_2? = null
    var isLoading = false
    var isEnabled = false
    var loadTime: Long = 0

    /**
     * An AdApplication whose b() returns false always gives false. Otherwise an ad counts only if
     * one is held and it was loaded less than four hours ago (4 * 3600000 = 14,400,000 ms). For
     * example, with loadTime 0, a check at 14,399,999 ms is true and a check at 14,400,000 ms is
     * false.
     */
    fun isAdAvailable(context: Context): Boolean {
        val app = context.applicationContext
        if (app is Application) {
            if (app is AdApplication && !(app as AbstractApplication).b()) {
                return false
            }
        }
        return ad != null && Date().time - loadTime < 4 * 3600000L
    }

    fun initializeApplication(context: Context) {
        val app = context.applicationContext
        if (app is Application) {
            if (app is AdApplication) {
                // The application is only type-checked here; nothing else is done with it.
            }
        }
    }

    /**
     * The request is built with ProxyAdBuilder(2). The load result goes to a CacheKey built from
     * this manager, the context, the listener and isShownCallback.
     */
    fun loadAd(context: Context, adUnitId: String, node: AdLoadListener, isShownCallback: AdRequestCallback) {
        val request = AdRequest(ProxyAdBuilder(2))
        val callback = CacheKey(this, context, node, isShownCallback)
        S5_2.a(context, adUnitId, request, callback)
    }

    /**
     * An empty id falls through to requestFallbackAd. Otherwise the load starts with an
     * AppOpenResultCallback tagged 1.
     */
    fun requestAd(context: Context, node: AdLoadListener) {
        val adId = getConfigString(context, 8319)
        if (TextUtils.isEmpty(adId)) {
            initializeApplication(context)
            requestFallbackAd(context, node)
        } else {
            loadAd(context, adId, node, AppOpenResultCallback(this, context, node, 1))
        }
    }

    /**
     * This is the second and last step, using key 8318 and tag 2. If this id is also empty,
     * isLoading is cleared and the listener gets a failure without any load being started.
     */
    fun requestFallbackAd(context: Context, node: AdLoadListener) {
        val adId = getConfigString(context, 8318)
        if (TextUtils.isEmpty(adId)) {
            initializeApplication(context)
            isLoading = false
            node.onFailure("AdUnitId is empty")
        } else {
            loadAd(context, adId, node, AppOpenResultCallback(this, context, node, 2))
        }
    }

    companion object {
        /**
         * Calls the application's native get with the fixed first argument 4628 and the given key.
         * It returns an empty string when the application is not an AdApplication, when the call
         * throws UnsatisfiedLinkError, or when it returns null, so callers only need an emptiness
         * check.
         */
        fun getConfigString(context: Context, key: Int): String {
            var accessKey: String? = ""
            val app = context.applicationContext
            if (app is Application) {
                val application = app as Application
                if (application is AdApplication) {
                    val abstractApplication = application as AbstractApplication
                    try {
                        accessKey = abstractApplication.get(4628, key)
                    } catch (e: UnsatisfiedLinkError) {
                        e.printStackTrace()
                    }
                }
            }
            return accessKey ?: ""
        }
    }
}
