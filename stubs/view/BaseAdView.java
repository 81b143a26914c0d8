/* Stand-in for Google Mobile Ads' BaseAdView (renamed): the stand-in banner view. */
package view;

import android.content.Context;

public class BaseAdView extends feature.BannerAdView {
    public static class Controller {
        public final Object client = new platform.AdViewClient();
    }

    public final Controller controller = new Controller();

    public BaseAdView(Context context) {
        super(context);
    }
}
