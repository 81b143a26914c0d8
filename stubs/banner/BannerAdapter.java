/*
 * Stand-in for the maker's ads helper library (not served by any registry): the banner format. Its loading is the project's BannerAdHelper (the same class under the
 * library's name); this adds the members the ads manager uses.
 */
package banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.banner.BannerAdHelper;
import app.result.AdResult;
import kotlin.Pair;

public class BannerAdapter extends BannerAdHelper {
    public final List<ViewGroup> containers = new ArrayList<>();
    public final Map<ViewGroup, model.LoadedAd> loadedAds = new HashMap<>();

    public BannerAdapter(int type) {
        super(type);
    }

    public int getType() {
        return getAdType();
    }

    /** The unit id of the given item (with the helper's fallback) set on the view: (id, view). */
    public Pair<String, View> prepareAdView(Context context, View view, int group, int item) {
        AdResult result = resolveAdUnit(context, view, group, item);
        String id = (String) result.adUnitId;
        return new Pair<>(id == null ? "" : id, (View) result.view);
    }

    public void initialize(Context context) {
        checkApplication(context);
    }

    public void load(Context context, ViewGroup container, View view, int backgroundColor, app.ads.promotion.AdLoadCallback callback) {
        loadBanner(context, container, view, backgroundColor, track(container, view, callback));
    }

    public void loadWithFallback(ViewGroup container, View view, int backgroundColor, app.ads.promotion.AdLoadCallback callback, app.handler.AdRequestCallback fallback) {
        prepareAdView(container, view, backgroundColor, track(container, view, callback), fallback);
    }

    private app.ads.promotion.AdLoadCallback track(ViewGroup container, View view, app.ads.promotion.AdLoadCallback callback) {
        return new app.ads.promotion.AdLoadCallback() {
            @Override
            public void onResult(Object ad) {
                if (ad instanceof feature.BannerAdView) {
                    feature.BannerAdView adView = (feature.BannerAdView) ad;
                    loadedAds.put(container, adView::destroy);
                }
                callback.onResult(ad);
            }

            @Override
            public void onAdFailed(String error) {
                callback.onAdFailed(error);
            }
        };
    }
}
