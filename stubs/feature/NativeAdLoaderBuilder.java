/* Stand-in for Google Mobile Ads' AdLoader.Builder for native ads (renamed in the code as feature.NativeAdLoaderBuilder). */
package feature;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.zzben;

public final class NativeAdLoaderBuilder {
    /** The builder's remote side: it takes the native ad options. */
    public static final class Delegate {
        public zzben options;

        public void setNativeAdOptions(zzben options) throws android.os.RemoteException {
            this.options = options;
        }
    }

    public final Context context;
    public final String adUnitId;
    public final Delegate delegate = new Delegate();
    private NativeAd.OnNativeAdLoadedListener loadListener;
    private AdListener adListener;

    public NativeAdLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** forNativeAd. */
    public NativeAdLoaderBuilder setLoadListener(NativeAd.OnNativeAdLoadedListener listener) {
        this.loadListener = listener;
        return this;
    }

    public NativeAdLoaderBuilder setAdListener(AdListener listener) {
        this.adListener = listener;
        return this;
    }

    public AdLoadRequest build() {
        return new AdLoadRequest(context, adUnitId, loadListener, adListener);
    }
}
