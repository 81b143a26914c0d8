/* Stand-in for Google Mobile Ads' OnPaidEventListener: told what a shown ad earned. */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(G.D_2 value);
}
