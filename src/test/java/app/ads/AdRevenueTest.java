/*
 * Drives one paid app-open ad from launch to show and checks both things its paid-event handler
 * produces. The test launches home, loads pending ads and takes the loaded ad from the app-open
 * adapter. It attaches the handler to that ad, then shows it. Two results are then read: an
 * impression-revenue event under the analytics log tag, and the per-threshold micro totals kept in
 * shared preferences.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.google.android.gms.internal.ads.S5_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.ads.promotion.AdsManager;
import app.ads.revenue.PaidEventAttacher;
import appopen.AppOpenAdapter;
import feature.AdFill;
import provider.DefaultAdSource;

@RunWith(RobolectricTestRunner.class)
public class AdRevenueTest {
    /**
     * AdFill is static and outlives a test, so fill and the paid amount go back to off and zero
     * after each one.
     */
    @After
    public void noFill() {
        AdFill.fill = false;
        AdFill.paidMicros = 0;
    }

    @Test
    public void paidAppOpenAdIsReportedAndCounted() {
        AdFill.fill = true;
        // 12,000 micros is 12,000 / 1,000,000 = 0.012 in currency units, the value= that the log
        // check looks for.
        AdFill.paidMicros = 12_000;
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        AdsManager manager = AdsManager.instanceHolder.getInstance(home.getApplication());
        AdsManager.loadPending(manager);
        ShadowLooper.idleMainLooper();
        S5_2 ad = ((AppOpenAdapter) DefaultAdSource.appOpenConfig.adapters.get(500)).getAppOpenAd();
        // The handler is attached before showAppOpen runs, so it is already in place for the show.
        new PaidEventAttacher(home.getApplication(), 4).invoke(ad);
        AdsManager.showAppOpen(manager, home);
        ShadowLooper.idleMainLooper();

        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            logged |= item.msg.startsWith("Ad_Impression_Revenue") && item.msg.contains("value=0.012")
                    && item.msg.contains("ad_format=AppOpen") && item.msg.contains("ad_source=AdMob Network");
        }
        assertTrue(logged);
        SharedPreferences prefs = home.getSharedPreferences("AdmobAdValueCollect", 0);
        // 0.012 USD passes the 0.01 threshold (reported, counter restarts) but not the 0.05 one.
        assertEquals(0L, prefs.getLong("Ads_Revenue_Per001", -1));
        assertEquals(12_000L, prefs.getLong("Ads_Revenue_Per005", -1));
    }
}
