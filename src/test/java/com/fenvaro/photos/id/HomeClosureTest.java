/*
 * Starts the app to HomeActivity as a returning user and checks three of its behaviours. The
 * in-app update state is checked once per process, even when home is launched again. A
 * promotion-list reply sent through MenuUtils.requestList restores the home banner only after the
 * main looper runs. Back on the home screen finishes the activity.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.capture.TaggedDelegate;
import app.common.AdBannerUtils;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.google.android.gms.internal.measurement.MenuUtils;
import java.util.concurrent.TimeUnit;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeClosureTest {
    /**
     * Reads the fragment that the nav host's child fragment manager holds as primary navigation
     * fragment; the cast only holds while home is the current destination.
     */
    private static HomeFragment home(HomeActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void updateStateIsCheckedOncePerProcess() {
        // Clears the process-wide flag so this launch does the first check.
        MenuUtils.setUpdateChecked(false);
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        assertTrue(activity.initialized);
        assertTrue(MenuUtils.getUpdateChecked());
        // A one-element array, so the anonymous UpdateManager can count calls from inside.
        int[] checks = {0};
        MenuUtils.setUpdateManager(new UpdateManager() {
            @Override
            public void checkInAppUpdateState(FragmentActivity a) {
                checks[0]++;
            }
        });
        // The check is posted on the main looper, so 300 ms of its clock lets exactly one call
        // reach the counting manager.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1, checks[0]);
        // AppStart's process reset does not touch MenuUtils' checked flag, so this second launch
        // must not check again.
        AppStart.launch(HomeActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, checks[0]);
    }

    @Test
    public void promoListReadyShowsTheHomeBanner() {
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        assertTrue(AdBannerUtils.shownAdIds.contains(R.id.test_fragment_id));
        // Removing the id first makes the later assertion prove that this reply put the banner
        // back.
        AdBannerUtils.shownAdIds.remove(R.id.test_fragment_id);
        MenuUtils.requestList(activity, new TaggedDelegate(7, home(activity)));
        // Right after the call the banner is still missing, so the delegate's work is posted
        // rather than run inline.
        assertFalse(AdBannerUtils.shownAdIds.contains(R.id.test_fragment_id));
        ShadowLooper.idleMainLooper();
        assertTrue(AdBannerUtils.shownAdIds.contains(R.id.test_fragment_id));
    }

    @Test
    public void backOnHomeExits() {
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
