/* Stand-in for a screen of the maker's promotion library (not served by any registry). */
package com.fenvaro.promotion.ads.helper;

public class AppOpenAdsActivity extends android.app.Activity {
}
