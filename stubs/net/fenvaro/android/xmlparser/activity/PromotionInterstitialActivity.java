/* Stand-in for the maker's promotion library's cross-promotion screen (not served by any registry). */
package net.fenvaro.android.xmlparser.activity;

public class PromotionInterstitialActivity extends android.app.Activity {
    public static promocallback.PromotionCallback callback;
}
