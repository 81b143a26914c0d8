package app.ads2;

import com.google.android.gms.ads.nativead.NativeAd;

import listener.AdCompletionListener;
import nativeads.NativeAdHolder;

/**
 * The native ads' load listener: counts the ads of one load in adLoaded[0] and hands each of the
 * numAds asked for to the completion callback; one beyond them is destroyed.
 */
public final class CacheKey implements NativeAd.OnNativeAdLoadedListener {
    public final Integer[] adLoaded;
    public final NativeAdFactory factory;
    public final int numAds;
    public final AdCompletionListener completionCallback;

    public CacheKey(Integer[] adLoaded, NativeAdFactory factory, int numAds, AdCompletionListener completionCallback) {
        this.adLoaded = adLoaded;
        this.factory = factory;
        this.numAds = numAds;
        this.completionCallback = completionCallback;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        adLoaded[0] = adLoaded[0] + 1;
        if (adLoaded[0] > numAds) {
            ad.destroy();
            return;
        }
        if (completionCallback != null) {
            completionCallback.onAdLoaded(new NativeAdHolder(ad));
        }
    }
}
