/*
 * Handles one app-open ad load for AppOpenAdManager. On success it stores the ad and its load
 * time, ends the loading state, then tells node. A failure only goes to requestCallback.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.S5_2;

import java.util.Date;

import app.handler.AdRequestCallback;
import callbacks.AdLoadCallback;

/** The app-open load callback: keeps the loaded ad and its load time, or passes the failure on. */
public final class CacheKey extends S5_2.LoadCallback {
    public final AppOpenAdManager manager;
    public final Context context;
    public final AdLoadCallback node;
    public final AdRequestCallback requestCallback;

    public CacheKey(AppOpenAdManager manager, Context context, AdLoadCallback node, AdRequestCallback requestCallback) {
        this.manager = manager;
        this.context = context;
        this.node = node;
        this.requestCallback = requestCallback;
    }

    @Override
    public void onAdLoaded(S5_2 ad) {
        manager.setAd(ad);
        // The load time is stored in milliseconds since the epoch. The manager is updated before
        // node.onSuccess, so node can already read the stored ad.
        manager.setLoadTime(new Date().getTime());
        manager.setLoading(false);
        node.onSuccess(ad);
    }

    @Override
    public void onAdFailedToLoad(String error) {
        requestCallback.onRequestFailed(error);
    }
}
