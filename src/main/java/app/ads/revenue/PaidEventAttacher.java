/*
 * Attaches a paid-event listener to a loaded ad, with caseIndex choosing the ad kind. Each branch
 * binds an AdInfoProvider to the ad with the matching provider index, then wraps it with the
 * context, a format label and the ad unit id in a Dc_2 listener. It hands that listener to the ad
 * either directly or through the ad's remote object wrapped in J0_2. AdRevenueReporter takes a
 * Dc_2 and calls its function field to fill ad_source.
 */
package app.ads.revenue;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Dc_2;
import com.google.android.gms.internal.ads.H9_2;
import com.google.android.gms.internal.ads.S5_2;
import com.google.android.gms.internal.ads.hc_2;
import com.google.android.gms.internal.ads.qc_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import feature.j_2;

import r6.J0_2;
import r6.K_2;

public final class PaidEventAttacher implements Function1 {
    public final int caseIndex;

    /**
     * Passed into every listener this class creates.
     */
    public final Context context;

    public PaidEventAttacher(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override
    public final Object invoke(Object payload) {
        // Branch-to-provider mapping: 0 Native uses provider 4, 1 Rewarded uses 3, 2 Banner uses
        // 0, 3 Interstitial uses 2, and default AppOpen uses 1. Changing one side without the
        // other makes AdInfoProvider cast the ad to the wrong type.
        switch (this.caseIndex) {
            case 0: {
                NativeAd nativeAd = (NativeAd) payload;
                // A null payload throws here, before any listener is built.
                Intrinsics.checkNotNullParameter(nativeAd, "it");
                AdInfoProvider infoProvider = new AdInfoProvider(0, nativeAd, NativeAd.class, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;", 0, 4);
                Context ctx = this.context;
                // Native is the only branch that passes null for the ad unit id.
                nativeAd.setOnPaidEventListener(new Dc_2(ctx, "Native", null, infoProvider));
                return Unit.INSTANCE;
            }
            case 1: {
                qc_2 rewardedAd = (qc_2) payload;
                Intrinsics.checkNotNullParameter(rewardedAd, "it");
                AdInfoProvider infoProvider = new AdInfoProvider(0, rewardedAd, qc_2.class, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;", 0, 3);
                String adUnitId = rewardedAd.a;
                Context ctx1 = this.context;
                Dc_2 listener1 = new Dc_2(ctx1, "Rewarded", adUnitId, infoProvider);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    hc_2 remoteAd = rewardedAd.b;
                    // If the remote object is null, the listener is never attached. A
                    // RemoteException is logged and swallowed, so the caller still gets Unit.
                    if (remoteAd != null) {
                        remoteAd.u1(new J0_2(listener1));
                    }
                } catch (RemoteException e) {
                    v6.h.k("#007 Could not call remote method.", e);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // The payload is cast to l6.h, and the bound receiver class is l6.h, matching
                // AdInfoProvider case 0.
                j_2 bannerAd = (l6.h) payload;
                Intrinsics.checkNotNullParameter(bannerAd, "it");
                String adUnitId = bannerAd.getAdUnitId();
                AdInfoProvider infoProvider = new AdInfoProvider(0, bannerAd, l6.h.class, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;", 0, 0);
                Context ctx2 = this.context;
                // Banner and Native attach through setOnPaidEventListener on the ad object itself
                // rather than through a remote call.
                bannerAd.setOnPaidEventListener(new Dc_2(ctx2, "Banner", adUnitId, infoProvider));
                return Unit.INSTANCE;
            }
            case 3: {
                w6.a_2 interstitialAd = (w6.a_2) payload;
                Intrinsics.checkNotNullParameter(interstitialAd, "it");
                // Views the same object as H9_2 to reach its ad unit id d and its remote object c.
                H9_2 interstitialImpl = (H9_2) interstitialAd;
                AdInfoProvider infoProvider = new AdInfoProvider(0, interstitialAd, w6.a_2.class, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;", 0, 2);
                String adUnitId = interstitialImpl.d;
                Context ctx3 = this.context;
                Dc_2 listener1 = new Dc_2(ctx3, "Interstitial", adUnitId, infoProvider);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    K_2 remoteAd = interstitialImpl.c;
                    // As in the rewarded branch, a null remote object means no listener is
                    // attached.
                    if (remoteAd != null) {
                        remoteAd.L0(new J0_2(listener1));
                    }
                } catch (RemoteException e) {
                    v6.h.k("#007 Could not call remote method.", e);
                }
                return Unit.INSTANCE;
            }
            default: {
                S5_2 appOpenAd = (S5_2) payload;
                Intrinsics.checkNotNullParameter(appOpenAd, "it");
                AdInfoProvider infoProvider = new AdInfoProvider(0, appOpenAd, S5_2.class, "getResponseInfo", "getResponseInfo()Lcom/google/android/gms/ads/ResponseInfo;", 0, 1);
                String adUnitId = appOpenAd.b;
                Context ctx4 = this.context;
                Dc_2 listener2 = new Dc_2(ctx4, "AppOpen", adUnitId, infoProvider);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The remote object a is used directly here; only a RemoteException is caught
                    // and logged.
                    appOpenAd.a.u3(new J0_2(listener2));
                } catch (RemoteException e) {
                    v6.h.k("#007 Could not call remote method.", e);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
