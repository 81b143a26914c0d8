/*
 * Ends a banner request chain when the final tier fails, using the helper and the caller's
 * callback that were captured when it was built.
 */
package app.callback;

import android.content.Context;
import android.view.ViewGroup;

import ads.banner.BannerAdHelper;
import app.ads.promotion.AdLoadCallback;
import app.handler.AdRequestCallback;

/** The last banner tier failed: the container is no longer waiting and the caller is told. */
public final class AdFailureCallback implements AdRequestCallback {
    public final BannerAdHelper helper;
    public final Context context;
    public final ViewGroup parentView;
    public final AdLoadCallback callback;
    public final int kind;

    public AdFailureCallback(BannerAdHelper helper, Context context, ViewGroup parentView,
                             AdLoadCallback callback, int kind) {
        this.helper = helper;
        this.context = context;
        this.parentView = parentView;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onRequestFailed(String error) {
        // Removed before the caller hears of the failure, so the helper no longer holds this
        // container when onAdFailed runs.
        helper.getActiveGroups().remove(parentView);
        callback.onAdFailed(error);
    }
}
