/* Stand-in for Google Mobile Ads' AdView (renamed). */
package view;

import android.content.Context;

public class BannerView extends BaseAdView {
    public BannerView(Context context) {
        super(context);
    }
}
