/*
 * Stand-in for Google Mobile Ads' InterstitialAd (renamed in the code as H9_2). A load fills when
 * the stand-in network fills (feature.AdFill.fill), else reports no fill; showing opens the
 * stand-in AdActivity, and closing that screen tells the ad's full-screen content callback.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class H9_2 extends w6.a_2 {
    public abstract static class LoadCallback {
        public void onAdLoaded(H9_2 ad) {
        }

        public void onAdFailedToLoad(String error) {
        }
    }

    /** The ad's remote side, which takes the full-screen content callback. */
    public static class Remote extends r6.K_2 {
        public remote.ContentCallbackAdapter contentCallback;

        public void setContentCallback(remote.ContentCallbackAdapter callback) throws RemoteException {
            this.contentCallback = callback;
        }
    }

    public final String adUnitId;
    /** The ad unit id, as PaidEventAttacher reads it. */
    public final String d;
    public final Remote c = new Remote();

    H9_2(String adUnitId) {
        this.adUnitId = adUnitId;
        this.d = adUnitId;
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (feature.AdFill.fill && adUnitId != null && !adUnitId.isEmpty()) {
                callback.onAdLoaded(new H9_2(adUnitId));
            } else {
                callback.onAdFailedToLoad("No fill.");
            }
        });
    }

    public void show(Activity activity) {
        com.google.android.gms.ads.AdActivity.onClose = () -> {
            if (c.contentCallback != null) {
                c.contentCallback.bridge.run();
            }
        };
        activity.startActivity(new Intent(activity, com.google.android.gms.ads.AdActivity.class));
        feature.AdFill.reportPaid(c.paidListener);
    }
}
