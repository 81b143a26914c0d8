/* Stand-in for Google Mobile Ads' paid-event listener wrapper (renamed in the code as r6.J0_2). */
package r6;

import com.google.android.gms.ads.OnPaidEventListener;

public final class J0_2 {
    public final OnPaidEventListener listener;

    public J0_2(OnPaidEventListener listener) {
        this.listener = listener;
    }
}
