package com.fenvaro.photos.id.billing;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.testing.TestWorkerBuilder;
import app.specifications.adapter.SpecificationsAdapter;
import com.android.billingclient.api.PlayBillingStandIn;
import com.fenvaro.iab.worker.InAppBillingRefreshWorker;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import java.util.concurrent.Executors;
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
    private HomeActivity home;
    private NavController nav;

    @After
    public void tearDown() {
        PlayBillingStandIn.resetForTest();
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Home → view all → a size → dpi → 1200; returns the dpi shown before the choice. */
    private String choose1200Dpi(boolean bought) throws InterruptedException {
        home = AppStart.launch(HomeActivity.class).get();
        if (bought) {
            PlayBillingStandIn.ownForTest("subs", "vip_subscription");
            TestWorkerBuilder.from(home, InAppBillingRefreshWorker.class, Executors.newSingleThreadExecutor()).build().doWork();
        }
        nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle(5);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() > 0, "the sizes");
        idle(5);
        SpecificationsAdapter sizes = (SpecificationsAdapter) list.getAdapter();
        int position = 0;
        while (!(sizes.getCurrentList().get(position) instanceof SpecificIDPhoto)) position++;
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(5);
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        String dpi = ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString();
        home.findViewById(R.id.spec_dpi_button).performClick();
        idle(2);
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(4);
        idle(10);
        return dpi;
    }

    /** 1200 dpi is pro-only: an unpaid user gets the paywall with its plans, and the dpi stays. */
    @Test
    public void choosing1200DpiWithoutProOpensThePaywall() throws InterruptedException {
        String dpi = choose1200Dpi(false);
        assertEquals(R.id.subscription_fragment_id, nav.getCurrentDestination().getId());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.more_plan)).getAdapter().getItemCount());
        nav.navigateUp();
        idle(5);
        assertEquals(dpi, ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
    }

    /** After a purchase the billing service reports, 1200 dpi is taken without the paywall. */
    @Test
    public void aVipGets1200Dpi() throws InterruptedException {
        choose1200Dpi(true);
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        assertEquals("1200 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
    }
}
