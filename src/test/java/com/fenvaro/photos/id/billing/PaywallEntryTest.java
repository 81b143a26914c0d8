/*
 * Drives the paywall through the UI. choose1200Dpi launches home and, when asked, makes the user
 * own the subscription and runs the billing refresh worker. It then goes view all, first
 * SpecificIDPhoto size, and the dpi dialog's fifth entry, closing any interstitial on the way.
 * Tests check where that choice leads: the paywall with its plans for unpaid users, the new dpi
 * for owners, and on the paywall checkout through PlayBillingStandIn with expiry dates, plan
 * switching, restore and terms. Screens that home starts are played by showAndClose.
 */
package com.fenvaro.photos.id.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.TestWorkerBuilder;
import app.specifications.adapter.SpecificationsAdapter;
import billing.BillingState;
import com.android.billingclient.api.PlayBillingStandIn;
import com.fenvaro.iab.worker.InAppBillingRefreshWorker;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.IDPhotoApplication;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import android.view.ViewGroup;
import app.common.AdBannerUtils;
import feature.AdFill;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import java.util.Calendar;
import java.util.concurrent.Executors;
import org.apache.commons.lang3.time.FastDateFormat;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PaywallEntryTest {
    /**
     * Kept so showAndClose can pause and resume home around a screen it started.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private NavController nav;
    /**
     * Banner count in home's ad container, read right after launch and before any purchase or
     * navigation.
     */
    private int bannersAtStart;

    @After
    public void tearDown() {
        // Clears what PlayBillingStandIn owns, offers and pays, so a purchase from one test does
        // not carry into the next.
        PlayBillingStandIn.resetForTest();
        // Ad fill is a static; only the restore test turns it on.
        AdFill.fill = false;
        // VIP state is a static LiveData, so a purchase here would otherwise start the next test
        // as VIP.
        app.idphoto.di.VipManager.vipState.setValue(false);
        // The paywall's state is a process-wide object; each test starts as a new process would.
        BillingState.INSTANCE.setSubscribed(false);
        BillingState.INSTANCE.setSelectedType("");
        BillingState.INSTANCE.setSubscriptions(java.util.Collections.emptyMap());
    }

    /**
     * Each turn advances the main looper's clock by 100 ms, then sleeps 10 ms of wall time so
     * background threads can post their results; idle(5) gives 500 ms of looper time.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Home → view all → a size → dpi → 1200; returns the dpi shown before the choice. */
    private String choose1200Dpi(boolean bought) throws Exception {
        controller = AppStart.launch(HomeActivity.class);
        home = controller.get();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // the launch's app-open ad
        bannersAtStart = ((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildCount();
        if (bought) {
            // Ownership must be in place before the worker runs, because the worker reads it from
            // the billing service.
            PlayBillingStandIn.ownForTest("subs", "vip_subscription");
            // doWork runs the worker synchronously on the test thread, so the VIP state is
            // refreshed before navigation starts.
            TestWorkerBuilder.from(home, InAppBillingRefreshWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
        }
        nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle(5);
        closeInterstitial();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The size list fills asynchronously after view all, so its rows can only be read once the
        // count is above zero.
        AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0, "the sizes");
        idle(5);
        SpecificationsAdapter sizes = (SpecificationsAdapter) list.getAdapter();
        int position = 0;
        while (!(sizes.getCurrentList().get(position) instanceof SpecificIDPhoto)) position++;
        // Assumes the chosen row is laid out by now, since findViewHolderForAdapterPosition
        // returns null for rows off screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(5);
        closeInterstitial();
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        // Captured before the choice so the unpaid test can show the dpi did not change.
        String dpi = ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString();
        home.findViewById(R.id.spec_dpi_button).performClick();
        idle(2);
        // Index 4 is the dialog's fifth entry, which these tests expect to be 1200 dpi.
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        idle(10);
        return dpi;
    }

    /** 1200 dpi is pro-only: an unpaid user gets the paywall with its plans, and the dpi stays. */
    @Test
    public void choosing1200DpiWithoutProOpensThePaywall() throws Exception {
        String dpi = choose1200Dpi(false);
        // An unpaid choice replaces the size screen with the paywall destination.
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.more_plan)).getAdapter().getItemCount());
        // Back to the size screen, where the label must still read the dpi captured before the
        // choice.
        nav.navigateUp();
        idle(5);
        assertEquals(dpi, ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
    }

    /** After a purchase the billing service reports, 1200 dpi is taken without the paywall. */
    @Test
    public void aVipGets1200Dpi() throws Exception {
        choose1200Dpi(true);
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        assertEquals("1200 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
    }

    /** The plans the billing service sells: the subscription's base plans and the one-time product. */
    private static void offerPlans() throws Exception {
        // Prices are in micros: the monthly base plan has a free P3D phase, then 2490000 micros
        // per month, which the paywall shows as "EUR2.49". Weekly is 990000 (0.99) and yearly is
        // 19990000 (19.99).
        PlayBillingStandIn.offerForTest("{\"productId\":\"vip_subscription\",\"type\":\"subs\",\"subscriptionOfferDetails\":["
                + "{\"basePlanId\":\"monthly\",\"offerIdToken\":\"m\",\"pricingPhases\":[{\"priceAmountMicros\":0,\"priceCurrencyCode\":\"EUR\",\"billingPeriod\":\"P3D\"},"
                + "{\"priceAmountMicros\":2490000,\"priceCurrencyCode\":\"EUR\",\"billingPeriod\":\"P1M\"}]},"
                + "{\"basePlanId\":\"weekly\",\"offerIdToken\":\"w\",\"pricingPhases\":[{\"priceAmountMicros\":990000,\"priceCurrencyCode\":\"EUR\",\"billingPeriod\":\"P1W\"}]},"
                + "{\"basePlanId\":\"yearly\",\"offerIdToken\":\"y\",\"pricingPhases\":[{\"priceAmountMicros\":19990000,\"priceCurrencyCode\":\"EUR\",\"billingPeriod\":\"P1Y\"}]}]}");
        // The one-time product, 49990000 micros (49.99 EUR).
        PlayBillingStandIn.offerForTest("{\"productId\":\"one_time_purchase\",\"type\":\"inapp\",\"oneTimePurchaseOfferDetails\":"
                + "{\"priceAmountMicros\":49990000,\"priceCurrencyCode\":\"EUR\",\"offerIdToken\":\"o\"}}");
    }

    /** The paywall once the service's prices are shown. */
    private Button openPaywallWithPrices() throws Exception {
        offerPlans();
        choose1200Dpi(false);
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
        TextView monthly = home.findViewById(R.id.subscription_monthly_amount);
        // Waits for the offered EUR price instead of the USD4.99 that the paywall shows when
        // offerPlans has not run.
        AppStart.waitFor(() -> monthly.getText().toString().equals("EUR2.49"), "the service's prices");
        return home.findViewById(R.id.buy_btn);
    }

    /** Expiry dates the paywall may show for a purchase made between the two times. */
    private static String[] expiry(long from, long to, int field, int amount) {
        // Computes the expiry for both ends of the purchase window, so a day boundary crossed
        // during checkout still matches one of the two dates.
        String[] dates = new String[2];
        long[] times = {from, to};
        for (int i = 0; i < 2; i++) {
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(times[i]);
            // Adds 3 days first for the monthly plan, matching its free P3D phase before P1M; a
            // purchase on day d thus expires on day d+3 of the next month.
            if (field == Calendar.MONTH) end.add(Calendar.DAY_OF_YEAR, 3);
            end.add(field, amount);
            dates[i] = FastDateFormat.getInstance("yyyy-MM-dd").format(end.getTime());
        }
        return dates;
    }

    /** The purchase sheet that the tap opened shows over the paywall, answers and closes. */
    private void purchaseSheet() throws ClassNotFoundException {
        android.content.Intent[] sheet = new android.content.Intent[1];
        // The lambda stores the intent in a one-element array because a lambda can only assign
        // through an effectively final reference.
        AppStart.waitFor(() -> (sheet[0] = Shadows.shadowOf(home).getNextStartedActivity()) != null, "the purchase sheet");
        showAndClose(sheet[0]);
    }

    /** With ads on, a screen change may show an interstitial first; the user closes it and the change goes on. */
    private void closeInterstitial() throws Exception {
        // Null when the navigation started no interstitial, in which case this only idles.
        android.content.Intent ad = Shadows.shadowOf(home).getNextStartedActivity();
        if (ad != null) showAndClose(ad);
        idle(5);
    }

    /** A screen that home started (an ad, the purchase sheet) shows over home and closes. */
    @SuppressWarnings("unchecked")
    private void showAndClose(android.content.Intent next) throws ClassNotFoundException {
        // Home is paused first, as it would be under a covering activity; resuming it afterwards
        // runs home's onResume after the started screen has finished.
        controller.pause();
        Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) Class.forName(next.getComponent().getClassName());
        // setup runs create, start and resume; the screen is then paused, stopped and destroyed,
        // as if the user had closed it.
        org.robolectric.Robolectric.buildActivity(screen, next).setup().pause().stop().destroy();
        controller.resume();
    }

    /** The store's own listing: its plans show, Continue opens the purchase sheet, no one pays, and the paywall can be used again. */
    @Test
    public void continueWithTheListedPlansEndsUnpaid() throws Exception {
        choose1200Dpi(false);
        TextView monthly = home.findViewById(R.id.subscription_monthly_amount);
        // With no offerPlans call, the paywall shows the default listing's USD4.99 monthly price.
        AppStart.waitFor(() -> monthly.getText().toString().equals("USD4.99"), "the listed prices");
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.more_plan)).getAdapter().getItemCount());
        Button buy = home.findViewById(R.id.buy_btn);
        buy.performClick();
        // The buy button stays disabled while the purchase sheet is open, and is enabled again
        // once the sheet closes without payment.
        assertFalse(buy.isEnabled());
        purchaseSheet();
        idle(5);
        assertTrue(buy.isEnabled());
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isVipNow", false));
        assertFalse(BillingState.INSTANCE.getSubscribed());
    }

    /**
     * Takes the current expiry text before the tap, so the wait below ends only on a new date and
     * not on one left by an earlier purchase.
     */
    private String paidAtCheckout(View tap) throws ClassNotFoundException {
        TextView expire = home.findViewById(R.id.subscription_pro_expire);
        String shown = expire.getText().toString();
        // Arms payment before the tap, so the sheet opened by the tap reports a completed
        // purchase.
        PlayBillingStandIn.payAtCheckoutForTest();
        tap.performClick();
        purchaseSheet();
        AppStart.waitFor(() -> expire.getVisibility() == View.VISIBLE && !expire.getText().toString().equals(shown), "the expiry date");
        return expire.getText().toString();
    }

    /** Buying the monthly plan on the paywall: acknowledged, VIP with its expiry date, and 1200 dpi is taken. */
    @Test
    public void buyingOnThePaywallMakesVipAndUnlocks1200Dpi() throws Exception {
        Button buy = openPaywallWithPrices();
        assertTrue(buy.isEnabled());
        // before and the time after checkout bracket the purchase for expiry.
        long before = System.currentTimeMillis();
        String date = paidAtCheckout(buy);
        String[] dates = expiry(before, System.currentTimeMillis(), Calendar.MONTH, 1);
        assertTrue(date, date.equals(dates[0]) || date.equals(dates[1]));
        assertTrue(PlayBillingStandIn.isAcknowledgedForTest("vip_subscription"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isVipNow", false));
        // VIP turns ads off for the whole application.
        assertFalse(((IDPhotoApplication) home.getApplication()).isAdEnabled());
        // The owned plan is still selected, so buying it again is blocked.
        assertFalse(buy.isEnabled());
        assertEquals(View.VISIBLE, home.findViewById(R.id.subscription_monthly_valid).getVisibility());

        // Closes the paywall and repeats the 1200 dpi choice; as VIP it must now stay on the size
        // screen.
        home.findViewById(R.id.close_btn).performClick();
        idle(5);
        home.findViewById(R.id.spec_dpi_button).performClick();
        idle(2);
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        idle(10);
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        assertEquals("1200 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
    }

    /** A weekly subscriber switches to the monthly plan on the paywall. */
    @Test
    public void switchingFromWeeklyToMonthly() throws Exception {
        Button buy = openPaywallWithPrices();
        RecyclerView plans = home.findViewById(R.id.more_plan);
        // Row 0 of more_plan is the weekly plan, matched by the 7-day expiry checked below.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        long before = System.currentTimeMillis();
        String weekly = paidAtCheckout(buy);
        String[] dates = expiry(before, System.currentTimeMillis(), Calendar.DAY_OF_YEAR, 7);
        assertTrue(weekly, weekly.equals(dates[0]) || weekly.equals(dates[1]));
        idle(2);
        TextView weeklyCost = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plan_average_cost);
        // The owned plan's row shows the subscribed text in place of its average cost.
        assertEquals(home.getString(R.string.subscription_subscribed), weeklyCost.getText().toString());
        assertFalse(buy.isEnabled());

        // Choosing a plan other than the owned one enables buying again.
        home.findViewById(R.id.monthly_plan_btn).performClick();
        assertTrue(buy.isEnabled());
        before = System.currentTimeMillis();
        String monthly = paidAtCheckout(buy);
        dates = expiry(before, System.currentTimeMillis(), Calendar.MONTH, 1);
        assertTrue(monthly, monthly.equals(dates[0]) || monthly.equals(dates[1]));
        assertEquals(View.VISIBLE, home.findViewById(R.id.subscription_monthly_valid).getVisibility());
        idle(2);
        weeklyCost = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plan_average_cost);
        // After the switch, the weekly row no longer shows itself as subscribed.
        assertFalse(home.getString(R.string.subscription_subscribed).equals(weeklyCost.getText().toString()));
    }

    /** Restore on the paywall: nothing owned leaves the user unpaid; a reported purchase is acknowledged, makes VIP, and home loses its banner. */
    @Test
    public void restoreOnThePaywallMakesVipAndHidesTheHomeBanner() throws Exception {
        // Turns on ad fill so home loads a banner at launch; shownAdIds is cleared so home shows
        // its banner anew, which the assertion of one banner below relies on.
        AdFill.fill = true;
        AdBannerUtils.shownAdIds.clear();
        choose1200Dpi(false);
        assertEquals(1, bannersAtStart);
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(home);
        // Restore with nothing owned must leave the user unpaid.
        home.findViewById(R.id.subscription_restore).performClick();
        idle(10);
        assertFalse(prefs.getBoolean("isVipNow", false));

        // Now the service reports the subscription, so the next restore finds, acknowledges and
        // stores it.
        PlayBillingStandIn.ownForTest("subs", "vip_subscription");
        home.findViewById(R.id.subscription_restore).performClick();
        AppStart.waitFor(() -> prefs.getBoolean("isVipNow", false), "the VIP store");
        assertTrue(prefs.getBoolean("isVipBefore", false));
        assertTrue(PlayBillingStandIn.isAcknowledgedForTest("vip_subscription"));

        // Each back press pops one destination until home is current again.
        while (nav.getCurrentDestination().getId() != R.id.test_fragment_id) {
            home.getOnBackPressedDispatcher().onBackPressed();
            idle(5);
        }
        // Becoming VIP both hides home's banner container and empties it.
        assertEquals(View.GONE, home.findViewById(R.id.ad_view_container).getVisibility());
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.ad_view_container)).getChildCount());
    }

    /** The paywall's terms link shows the terms; back returns to the paywall. */
    @Test
    public void termsFromThePaywall() throws Exception {
        choose1200Dpi(false);
        home.findViewById(R.id.subscription_terms_conditions).performClick();
        idle(2);
        assertEquals(R.id.terms_conditions_fragment, nav.getCurrentDestination().getId());
        TextView content = home.findViewById(R.id.termsConditions_content);
        AppStart.waitFor(() -> content.getText().length() > 0, "the terms text");
        // The terms text loads after the screen opens, so its start is only checked once the text
        // is non-empty.
        assertTrue(content.getText().toString().startsWith("Terms and Conditions"));
        // The screen's own back button returns to the paywall and not to the size screen.
        home.findViewById(R.id.termsConditions_backBtn).performClick();
        idle(2);
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
    }
}
