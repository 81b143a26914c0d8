/* Stand-in for Google Mobile Ads' BaseAdView (renamed in the code as feature.j_2): the banner view that takes a paid-event listener. */
package feature;

import android.content.Context;

import com.google.android.gms.ads.OnPaidEventListener;

public class j_2 extends BannerAdView {
    public OnPaidEventListener paidListener;

    public j_2(Context context) {
        super(context);
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }
}
