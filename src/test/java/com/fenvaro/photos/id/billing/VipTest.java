package com.fenvaro.photos.id.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import app.common.AdBannerUtils;
import app.idphoto.di.VipManager;
import billing.BillingState;
import com.android.billingclient.api.PlayBillingStandIn;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.IDPhotoApplication;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.fenvaro.iab.worker.InAppBillingRefreshWorker;
import feature.AdFill;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private static final String SUBSCRIPTION = "vip_subscription";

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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void refreshWorker() {
        TestWorkerBuilder.from(ApplicationProvider.getApplicationContext(), InAppBillingRefreshWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork();
    }

    @Test
    public void paywallListsPlansAndRestoreOfAPurchaseMakesVipAndHidesBanner() throws Exception {
        AdFill.fill = true;
        AdBannerUtils.shownAdIds.clear();
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
        home.getUiCallback().navigateByMenuId(nav, R.id.purchase_pro_fullsreen);
        await(() -> false);
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());

        // Unpaid: the plans with their prices and the monthly trial, nothing owned.
        assertEquals("USD1.99", ((TextView) activity.findViewById(R.id.subscription_monthly_amount)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.subscription_monthly_average_cost)).getText().toString().startsWith("3 days free"));
        RecyclerView plans = activity.findViewById(R.id.more_plan);
        assertEquals(3, plans.getAdapter().getItemCount());
        assertEquals("USD0.99", ((TextView) plans.getChildAt(0).findViewById(R.id.plan_price)).getText().toString());
        assertEquals("Weekly", ((TextView) plans.getChildAt(0).findViewById(R.id.plan_title)).getText().toString());

        // Restore with no purchases leaves the user non-VIP.
        activity.findViewById(R.id.subscription_restore).performClick();
        await(() -> false);
        assertFalse(prefs().getBoolean("isVipNow", false));
        assertFalse(prefs().getBoolean("isVipBefore", false));

        // A purchase the billing service reports: restore acknowledges it and makes the user VIP.
        PlayBillingStandIn.ownForTest("subs", SUBSCRIPTION);
        activity.findViewById(R.id.subscription_restore).performClick();
        await(() -> prefs().getBoolean("isVipNow", false));
        assertTrue(prefs().getBoolean("isVipNow", false));
        assertTrue(PlayBillingStandIn.isAcknowledgedForTest(SUBSCRIPTION));

        activity.findViewById(R.id.close_btn).performClick();
        await(() -> false);
        assertEquals(R.id.test_fragment_id, nav.getCurrentDestination().getId());
        // Back home a VIP gets no banner, and ads are off.
        assertEquals(View.GONE, home.frameLayout.getVisibility());
        assertEquals(0, home.frameLayout.getChildCount());
        assertFalse(((IDPhotoApplication) activity.getApplication()).isAdEnabled());
    }

    @Test
    public void refreshWorkerTurnsVipOffWhenTheSubscriptionExpires() {
        AppStart.startProviders();
        PlayBillingStandIn.ownForTest("subs", SUBSCRIPTION);
        refreshWorker();
        assertTrue(prefs().getBoolean("isVipNow", false));

        PlayBillingStandIn.expireAllForTest();
        refreshWorker();
        assertFalse(prefs().getBoolean("isVipNow", false));
        assertTrue(prefs().getBoolean("isVipBefore", false));
        assertFalse((Boolean) VipManager.vipState.getValue());
    }

    @Test
    public void failedQueryKeepsTheStoredState() throws Exception {
        AppStart.startProviders();
        List<WorkInfo> work = WorkManager.getInstance(ApplicationProvider.getApplicationContext())
                .getWorkInfosForUniqueWork("InAppBillingRefreshWorker").get();
        assertEquals(1, work.size());
        prefs().edit().putBoolean("isVipNow", true).commit();
        PlayBillingStandIn.setAvailableForTest(false);
        refreshWorker();
        assertTrue(prefs().getBoolean("isVipNow", false));
    }

    @Test
    public void aPendingOrForeignPurchaseDoesNotMakeVip() {
        AppStart.startProviders();
        PlayBillingStandIn.ownForTest("inapp", "some_other_app_product");
        refreshWorker();
        assertFalse(prefs().getBoolean("isVipNow", false));
    }
}
