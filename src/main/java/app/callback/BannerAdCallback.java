/*
 * Links the banner tiers: on failure it passes the context, container, ad view, background colour
 * and caller's callback it captured to the helper's fallback loader, so the next tier fills the
 * same container.
 */
package app.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.BannerAdHelper;
import app.ads.promotion.AdLoadCallback;
import app.handler.AdRequestCallback;

/** A failed first-tier banner request falls back to the second tier. */
public final class BannerAdCallback implements AdRequestCallback {
    public final BannerAdHelper helper;
    public final Context context;
    public final ViewGroup parentView;
    public final View adView;
    public final int backgroundColor;
    public final AdLoadCallback callback;
    public final int kind;

    public BannerAdCallback(BannerAdHelper helper, Context context, ViewGroup parentView, View adView,
                            int backgroundColor, AdLoadCallback callback, int kind) {
        this.helper = helper;
        this.context = context;
        this.parentView = parentView;
        this.adView = adView;
        this.backgroundColor = backgroundColor;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onRequestFailed(String error) {
        // The error text goes no further here; the caller's callback is handed on unchanged, so
        // the caller hears only from the fallback attempt.
        helper.loadFallbackBanner(context, parentView, adView, backgroundColor, callback);
    }
}
