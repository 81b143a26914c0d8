/*
 * Stand-in for Google Mobile Ads' AdLoader (renamed in the code as feature.AdLoadRequest): a load
 * answers on the main thread with placeholder native ads when the stand-in network fills
 * (AdFill.fill), else with no fill.
 */
package feature;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadRequest {
    /** The loader's remote side. */
    public final class Delegate {
        public void loadAds(request.AdRequestConfig request, int count) throws android.os.RemoteException {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (AdFill.fill && adUnitId != null && !adUnitId.isEmpty()) {
                    for (int i = 0; i < count; i++) {
                        loadListener.onNativeAdLoaded(new NativeAd.Placeholder(adUnitId));
                    }
                } else if (adListener != null) {
                    adListener.onAdFailedToLoad("No fill.");
                }
            });
        }
    }

    public final Context context;
    public final String adUnitId;
    public final Delegate delegate = new Delegate();
    private final NativeAd.OnNativeAdLoadedListener loadListener;
    private final AdListener adListener;

    AdLoadRequest(Context context, String adUnitId, NativeAd.OnNativeAdLoadedListener loadListener, AdListener adListener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.loadListener = loadListener;
        this.adListener = adListener;
    }
}
