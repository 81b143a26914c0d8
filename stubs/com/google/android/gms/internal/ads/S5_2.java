/*
 * Stand-in for Google Mobile Ads' AppOpenAd (renamed in the code as S5_2; a = load, b = show).
 * A load fills when the stand-in network fills (feature.AdFill.fill), else reports no fill;
 * showing opens the stand-in AdActivity, which draws a placeholder, and reports what the show earned.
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

    /** The ad's remote side (field a): c() response info, u3 paid-event listener. */
    public static class Remote {
        public r6.J0_2 paidListener;

        public r6.r0_2 c() throws android.os.RemoteException {
            return new r6.r0_2(feature.AdFill.adSourceName);
        }

        public void u3(r6.J0_2 listener) throws android.os.RemoteException {
            this.paidListener = listener;
        }
    }

    public final String adUnitId;
    /** The ad unit id, as PaidEventAttacher reads it. */
    public final String b;
    public final Remote a = new Remote();
    public final Content c = new Content();

    S5_2(String adUnitId) {
        this.adUnitId = adUnitId;
        this.b = adUnitId;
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
        feature.AdFill.reportPaid(a.paidListener);
    }
}
