/* Stand-in for Google Mobile Ads' NativeAd, as PaidEventAttacher and AdInfoProvider use it. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;

public abstract class NativeAd {
    public abstract feature.o_2 getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);
}
