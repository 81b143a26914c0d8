/*
 * Stand-in for Google Mobile Ads' AdView (renamed in the code as feature.BannerAdView). It loads a
 * placeholder view when the stand-in network fills (AdFill.fill), else reports no fill.
 */
package feature;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    public static class LoaderHolder {
        public final Object defaultAdLoader = new app.loader.AdLoader();
    }

    public final LoaderHolder loaderHolder = new LoaderHolder();
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    public boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        this.adSize = size;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String id) {
        this.adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread after the caller has set its listener, as the SDK does. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (AdFill.fill && adUnitId != null && !adUnitId.isEmpty()) {
                View placeholder = new View(getContext());
                placeholder.setBackgroundColor(Color.rgb(255, 193, 7));
                float density = getResources().getDisplayMetrics().density;
                int h = adSize == null ? 50 : Math.max(adSize.height, 50);
                addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (h * density)));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad("No fill.");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
