/*
 * Loads native ads through a builder-made loader and fills a NativeAdView from a loaded ad.
 * loadNativeAds sets the ad options and two listeners, keeps the built loader in adLoader, then
 * sends one request for numAds ads. Load results go to the builder's listeners rather than being
 * returned. bindNativeAd is the later step: given a holder that has an ad, it links the layout's
 * child views to the NativeAdView, shows or hides each slot by whether the ad supplies a value,
 * and attaches the ad last. The three key getters all return one application-supplied string,
 * which is empty when it cannot be read.
 */
package app.ads2

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity as y
import app.capture.MultiTaskHandler
import com.google.android.gms.ads.internal.client.zzfx
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzben
import app.application.AdApplication
import core.AdListener
import factory.AdFactory
import feature.AdLoadRequest
import feature.NativeAdLoaderBuilder
import nativeads.NativeAdHolder
import listener.AdCompletionListener
import logging.AdLogger
import app.ads.view.MediaView2
import net.fenvaro.android.xmlparser.application.AbstractApplication
import app.ads.promotion.TransitionCallback
import request.AdRequestBuilder
import request.AdRequestConfig
import request.AdRequestFactory
import video.VideoOptionsConfig
import com.fenvaro.photos.id.R

class NativeAdFactory : AdFactory() {
    /**
     * Holds the loader from the latest loadNativeAds call that passed the count check; each such
     * call replaces it and nothing here clears it.
     */
    @JvmField
    var adLoader: AdLoadRequest? = null

    /**
     * Primary, secondary and fallback keys all resolve to the same value, so none of them falls
     * back to a different source.
     */
    override fun getPrimaryKey(context: Context) = resolveApplicationKey(context)

    override fun getSecondaryKey(context: Context) = resolveApplicationKey(context)

    override fun getFallbackKey(context: Context) = resolveApplicationKey(context)

    override fun loadNativeAds(
        context: Context,
        container: ViewGroup?,
        adUnitId: String,
        numAds: Int,
        placement: Int,
        refreshId: Int,
        listener: AdListener?,
        completionCallback: AdCompletionListener?
    ) {
        // A count of zero or less returns before any loader is built, so adLoader keeps whatever
        // loader an earlier call stored.
        if (numAds <= 0) return

        // Both slots start at zero; the array is handed only to the load listener below, so that
        // listener is the only place it can change.
        val adLoaded = arrayOf(0, 0)

        val adOptions = com.android.billingclient.api.d(8)
        val videoOptions = VideoOptionsConfig(adOptions)
        val builder = NativeAdLoaderBuilder(context, adUnitId)
        // A RemoteException here is only logged as a warning, and loading still goes ahead without
        // these options.
        try {
            builder.delegate.setNativeAdOptions(zzben(4, false, -1, false, placement  , zzfx(videoOptions), false, 2, 0, false, 1 - 1,))
        } catch (e: RemoteException) {
            AdLogger.warn("Failed to specify native ad options", e)
        }

        builder.setLoadListener(CacheKey(adLoaded, this, numAds, completionCallback))
        builder.setAdListener(MultiTaskHandler(13, listener))
        // The field is set before the request is sent, so it keeps the loader even if loadAds
        // throws below.
        adLoader = builder.build()
        // Request with a registered test device
        val requestConfig = AdRequestConfig(AdRequestBuilder().apply {
            testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
        })
        // The assertion relies on the assignment just above.
        val loader = adLoader!!
        try {
            // numAds is passed through, so one request asks for the whole batch.
            loader.delegate.loadAds(
                AdRequestFactory.create(loader.context, requestConfig), numAds
                )
        } catch (e: RemoteException) {
            // Failures are logged and swallowed; this method does not call completionCallback
            // itself, so a caller learns of a failure only through whatever the listeners report.
            AdLogger.error("Failed to load ads.", e)
        }
    }

    /**
     * Does nothing; all view setup happens in bindNativeAd.
     */
    override fun prepareContainer(viewGroup: ViewGroup) {
    }

    /**
     * Does nothing for this factory, whatever the placement, ratio or callback.
     */
    override fun bindContainer(
        from: y?,
        viewGroup: ViewGroup,
        placement: Int,
        ratio: Int,
        callback: TransitionCallback?
    ) {
    }

    /**
     * Returns false without touching any view when the view is not a NativeAdView, the holder has
     * no ad, or the ad is not a NativeAd; otherwise it fills the view and returns true.
     */
    override fun bindNativeAd(holder: NativeAdHolder, nativeAdView: ViewGroup): Boolean {
        if (nativeAdView !is NativeAdView) return false
        val nativeAd = holder.getAd() ?: return false
        if (nativeAd !is NativeAd) return false

        val adView: NativeAdView = nativeAdView

        // 设置广告组件视图
        val mediaLayout = nativeAdView.findViewById<FrameLayout?>(R.id.media2_layout)
        // The media slot is rebuilt on every bind: removeAllViews drops the previous MediaView2,
        // so binding a reused view never stacks two media views; -1 is MATCH_PARENT for width and
        // height.
        if (mediaLayout != null) {
            val mediaView = MediaView2(nativeAdView.getContext())
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            mediaLayout.removeAllViews()
            mediaLayout.addView(mediaView, ViewGroup.LayoutParams(-1, -1))
            nativeAdView.mediaView = mediaView
        }

        val headlineView = nativeAdView.findViewById<TextView?>(R.id.ad_headline)
        val bodyView = nativeAdView.findViewById<TextView?>(R.id.ad_body)
        val callToActionView = nativeAdView.findViewById<View?>(R.id.ad_call_to_action)
        val advertiserView = nativeAdView.findViewById<TextView?>(R.id.ad_advertiser)
        val iconView = nativeAdView.findViewById<ImageView?>(R.id.ad_icon)
        // The views are registered before their data is set, because the blocks below read them
        // back through the getters.
        nativeAdView.headlineView = headlineView
        nativeAdView.bodyView = bodyView
        nativeAdView.callToActionView = callToActionView
        nativeAdView.iconView = iconView
        nativeAdView.advertiserView = advertiserView



        // 设置广告组件数据
        val headlineView2 = adView.getHeadlineView()
        // Headline, body, icon and rating slots use GONE when empty, so they free their space; the
        // call-to-action and advertiser slots use INVISIBLE, so they keep it.
        if (headlineView2 != null) {
            if ((nativeAd as NativeAd).d() != null) {
                headlineView2.setVisibility(View.VISIBLE)
                (headlineView2 as TextView).setText(nativeAd.d())
            } else {
                headlineView2.setVisibility(View.GONE)
            }
        }
        val mediaView2 = adView.getMediaView()
        if (mediaView2 != null) {
            if (nativeAd.f() != null) {
                if (mediaLayout != null) mediaLayout.setVisibility(View.VISIBLE)
                mediaView2.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                // Safe because f() was checked for null two lines above.
                val mediaContent =  nativeAd.f()!!
                mediaView2.setMediaContent(mediaContent)
            }else{
                // The wrapper layout is hidden, not the media view, and INVISIBLE keeps its space
                // so the layout does not shift.
                if (mediaLayout != null) mediaLayout.setVisibility(android.view.View.INVISIBLE)
            }
        }
        val bodyView2 = adView.getBodyView()
        if (bodyView2 != null) {
            if ( nativeAd.b() != null) {
                bodyView2.setVisibility(View.VISIBLE)
                (bodyView2 as TextView).setText( nativeAd.b())
            } else {
                bodyView2.setVisibility(View.GONE)
            }
        }
        val callToActionView2 = adView.getCallToActionView()
        if (callToActionView2 != null) {
            if ( nativeAd.c() != null) {
                callToActionView2.setVisibility(View.VISIBLE)
                (callToActionView2 as TextView).setText( nativeAd.c())
            } else {
                callToActionView2.setVisibility(View.INVISIBLE)
            }
        }
        val iconView2 = adView.getIconView()
        if (iconView2 != null) {
            val icon = nativeAd.e()
            val drawable = if (icon != null) icon.Z as Drawable? else null
            // The icon is hidden when either the image object or its drawable is missing.
            if ( icon == null || drawable == null) {
                iconView2.setVisibility(View.GONE)
            } else {
                iconView2.setVisibility(View.VISIBLE)
                (iconView2 as ImageView).setImageDrawable(drawable)
            }
        }
        // No star rating view is assigned in this method, so this block runs only if one was set
        // on the view elsewhere.
        val starRatingView2 = adView.getStarRatingView()
        if (starRatingView2 != null) {
            if ( nativeAd.h() != null) {
                starRatingView2.setVisibility(View.VISIBLE)
                (starRatingView2 as RatingBar).setRating( nativeAd.h()!!.toFloat())
            } else {
                starRatingView2.setVisibility(View.GONE)
            }
        }
        val advertiserView2 = adView.getAdvertiserView()
        if (advertiserView2 != null) {
            if ( nativeAd.a() != null) {
                advertiserView2.setVisibility(View.VISIBLE)
                (advertiserView2 as TextView).setText( nativeAd.a())
            } else {
                advertiserView2.setVisibility(View.INVISIBLE)
            }
        }

        // Called after every slot is registered and filled, so the attached ad sees the final set
        // of views.
        adView.setNativeAd(nativeAd)

        return true
    }

    // Reads the key from the application's native helper, empty when unavailable
    fun resolveApplicationKey(context: Context): String {
        var result = ""
        // Anything other than an AdApplication leaves the result empty, and so does a native call
        // that throws UnsatisfiedLinkError; other errors from get propagate to the caller.
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AdApplication) {
                val abstractApplication = application as AbstractApplication
                try {
                    result = abstractApplication.get(4628, 6328)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }


}
