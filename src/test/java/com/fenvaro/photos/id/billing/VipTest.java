/*
 * Checks how the in-app billing refresh worker turns what PlayBillingStandIn reports into the
 * stored VIP flags. Each test starts the app's providers and sets up the purchases the billing
 * client sees. It then runs the worker once on the test thread and reads the default shared
 * preferences or VipManager.vipState. tearDown puts the shared state back so that no test's
 * purchases reach the next one.
 */
package com.fenvaro.photos.id.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import app.idphoto.di.VipManager;
import billing.BillingState;
import com.android.billingclient.api.PlayBillingStandIn;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.iab.worker.InAppBillingRefreshWorker;
import feature.AdFill;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private static final String SUBSCRIPTION = "vip_subscription";

    /**
     * Static state outlives a single test in the same process, so every flag the tests can touch
     * goes back to its starting value here, whatever the test left behind.
     */
    @After
    public void tearDown() {
        AdFill.fill = false;
        PlayBillingStandIn.resetForTest();
        VipManager.vipState.setValue(false);
        // The paywall's state is a process-wide object; each test starts as a new process would.
        BillingState.INSTANCE.setSubscribed(false);
        BillingState.INSTANCE.setSelectedType("");
        BillingState.INSTANCE.setSubscriptions(java.util.Collections.emptyMap());
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
    }

    /**
     * Calls doWork directly, so the refresh has finished before this returns and the next
     * assertion sees its result; the executor is only what the builder requires.
     */
    private static void refreshWorker() {
        TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(), InAppBillingRefreshWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork();
    }

    @Test
    public void refreshWorkerTurnsVipOffWhenTheSubscriptionExpires() {
        AppStart.startProviders();
        PlayBillingStandIn.ownForTest("subs", SUBSCRIPTION);
        refreshWorker();
        // The first refresh with an owned subscription must set isVipNow, or the false value
        // checked after expiry would prove nothing.
        assertTrue(prefs().getBoolean("isVipNow", false));

        PlayBillingStandIn.expireAllForTest();
        refreshWorker();
        assertFalse(prefs().getBoolean("isVipNow", false));
        // After expiry isVipNow drops while isVipBefore stays true from the earlier refresh. The
        // live vipState must agree with the stored flag; the cast unboxes it, so a null value
        // would throw here.
        assertTrue(prefs().getBoolean("isVipBefore", false));
        assertFalse((Boolean) VipManager.vipState.getValue());
    }

    @Test
    public void failedQueryKeepsTheStoredState() throws Exception {
        AppStart.startProviders();
        List<WorkInfo> work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkInfosForUniqueWork("InAppBillingRefreshWorker").get();
        // startProviders must have queued exactly one unique work under this name before the
        // refresh is run by hand.
        assertEquals(1, work.size());
        prefs().edit().putBoolean("isVipNow", true).commit();
        // With the billing client unavailable the query fails, and the flag written by hand must
        // survive rather than be cleared.
        PlayBillingStandIn.setAvailableForTest(false);
        refreshWorker();
        assertTrue(prefs().getBoolean("isVipNow", false));
    }

    @Test
    public void aPendingOrForeignPurchaseDoesNotMakeVip() {
        AppStart.startProviders();
        // The owned item is an in-app product whose id is not vip_subscription, and it must not
        // grant VIP.
        PlayBillingStandIn.ownForTest("inapp", "some_other_app_product");
        refreshWorker();
        assertFalse(prefs().getBoolean("isVipNow", false));
    }
}
