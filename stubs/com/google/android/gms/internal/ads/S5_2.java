/*
 * Stand-in for Google Mobile Ads' AppOpenAd (renamed in the code as S5_2; a = load, b = show).
 * A load fills when the stand-in network fills (feature.AdFill.fill), else reports no fill;
 * showing opens the stand-in AdActivity, which draws a placeholder.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import feature.AdRequest;

public class S5_2 {
    /** Stand-in for AppOpenAd.AppOpenAdLoadCallback. */
    public abstract static class LoadCallback {
        public void onAdLoaded(S5_2 ad) {
        }

        public void onAdFailedToLoad(String error) {
        }
    }

    /** The ad's side that takes the full-screen content callback (X). */
    public static class Content {
        public Object X;
    }

    public final String adUnitId;
    public final Content c = new Content();

    S5_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** AppOpenAd.load: answers on the main thread. */
    public static void a(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (feature.AdFill.fill && adUnitId != null && !adUnitId.isEmpty()) {
                callback.onAdLoaded(new S5_2(adUnitId));
            } else {
                callback.onAdFailedToLoad("No fill.");
            }
        });
    }

    /** AppOpenAd.show. */
    public void b(Activity activity) {
        com.google.android.gms.ads.AdActivity.onClose = () -> {
            if (c.X instanceof Runnable) {
                ((Runnable) c.X).run();
            }
        };
        activity.startActivity(new Intent(activity, com.google.android.gms.ads.AdActivity.class));
    }
}
