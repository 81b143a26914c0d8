/* Stand-in for Google Mobile Ads' VideoOptions.Builder (renamed in the code as com.android.billingclient.api.d), as NativeAdFactory builds the native ads' video options from it. */
package com.android.billingclient.api;

public final class d {
    public final int flags;

    public d(int flags) {
        this.flags = flags;
    }
}
