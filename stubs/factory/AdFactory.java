/*
 * Stand-in for the maker's ads helper library (not served by any registry): the base of a native
 * ad format. It asks the format for its ads under its ad-unit id; the first one that loads goes
 * into a NativeAdView laid out in the container, which the format binds; VIP users and no-fill get
 * none.
 */
package factory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.ads.promotion.TransitionCallback;
import callbacks.AdDisplayCallback;
import com.google.android.gms.ads.nativead.NativeAdView;
import nativeads.NativeAdHolder;

public abstract class AdFactory extends nativead.NativeAdapter {
    public AdFactory() {
        super(6);
    }

    public abstract String getPrimaryKey(Context context);

    public abstract String getSecondaryKey(Context context);

    public abstract String getFallbackKey(Context context);

    public abstract void loadNativeAds(Context context, ViewGroup container, String adUnitId, int numAds,
            int placement, int refreshId, core.AdListener listener, listener.AdCompletionListener completionCallback);

    public abstract void prepareContainer(ViewGroup viewGroup);

    public abstract void bindContainer(FragmentActivity from, ViewGroup viewGroup, int placement, int ratio,
            TransitionCallback callback);

    public abstract boolean bindNativeAd(NativeAdHolder holder, ViewGroup nativeAdView);

    @Override
    public void load(Context context, ViewGroup container, int iconID, int adCode, AdDisplayCallback callback) {
        Context app = context.getApplicationContext();
        if (app instanceof net.fenvaro.android.xmlparser.application.AbstractApplication
                && !((net.fenvaro.android.xmlparser.application.AbstractApplication) app).isAdEnabled()) {
            callback.onFailure("Ads are off.");
            return;
        }
        prepareContainer(container);
        // AdChoices in the top right corner (1), one ad for the slot.
        loadNativeAds(context, container, getPrimaryKey(context), 1, 1, adCode,
                error -> callback.onFailure(error),
                holder -> {
                    if (!bind(holder, container)) {
                        callback.onFailure("Native ad not bound.");
                        return;
                    }
                    if (iconID != 0) {
                        container.getChildAt(0).setBackgroundResource(iconID);
                    }
                    callback.onSuccess(holder);
                });
    }

    /** Lays the ad out in a NativeAdView in the container, once the format has bound it. */
    @Override
    public boolean bind(Object ad, ViewGroup container) {
        if (!(ad instanceof NativeAdHolder)) {
            return false;
        }
        NativeAdView adView = new NativeAdView(container.getContext());
        LayoutInflater.from(container.getContext()).inflate(com.fenvaro.photos.id.R.layout.ads12_native_ad, adView, true);
        if (!bindNativeAd((NativeAdHolder) ad, adView)) {
            return false;
        }
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(android.view.View.VISIBLE);
        return true;
    }
}
