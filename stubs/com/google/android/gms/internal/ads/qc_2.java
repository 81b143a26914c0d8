/* Stand-in for Google Mobile Ads' RewardedAd (renamed in the code as qc_2): a ad unit id, b remote ad. The app loads no rewarded ads. */
package com.google.android.gms.internal.ads;

public final class qc_2 {
    public final String a;
    public final hc_2 b;

    public qc_2(String adUnitId, hc_2 remote) {
        this.a = adUnitId;
        this.b = remote;
    }
}
