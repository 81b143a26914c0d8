/*
 * Counts which of seven identical navigation rounds bring up an interstitial, with and without
 * VIP. Each round clicks the custom-size entry on home and drains the activities that click
 * started. When one of them is the ad activity, the round checks that navigation has stopped on an
 * intermediate destination. It then plays the ad activity through to destroyed and checks that
 * navigation reaches the camera screen before going back home.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import feature.AdFill;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRuleTest {
    @After
    public void noFill() {
        AdFill.fill = false;
    }

    @Test
    public void interstitialShowsOnlyOnTheTurnsTheRuleAllowsAndNavigationWaits() {
        // The ad shows on turns 1, 2, 4 and 7, so the gaps between shows grow by one each time: 1,
        // 2, 3.
        assertEquals(Arrays.asList(1, 2, 4, 7), shownTurns(false));
    }

    @Test
    public void vipSeesNoInterstitial() {
        assertEquals(Arrays.asList(), shownTurns(true));
    }

    /** Seven rounds of home → custom size → back from the start, with the network filling; the turns an ad showed. */
    private static List<Integer> shownTurns(boolean vip) {
        AdFill.fill = true;
        android.preference.PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
                .edit().putBoolean("isVipNow", vip).commit();
        ActivityController<HomeActivity> controller = AppStart.launch(HomeActivity.class);
        HomeActivity home = controller.get();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // the launch's app-open ad
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        List<Integer> shown = new ArrayList<>();
        for (int turn = 1; turn <= 7; turn++) {
            // Advances the main looper by one second, so posted and delayed work from the previous
            // round runs before the click.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Home sets its click listeners only on its first view; a later view gets the same handler.
            androidx.fragment.app.Fragment hf = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            ((android.view.View.OnClickListener) hf).onClick(hf.requireView().findViewById(R.id.tv_custom_size));
            ShadowLooper.idleMainLooper();
            Intent next = null;
            // Drains every started activity, keeping only the last ad-activity intent and dropping
            // the rest.
            for (Intent i; (i = Shadows.shadowOf(home).getNextStartedActivity()) != null; ) {
                if (AdActivity.class.getName().equals(i.getComponent().getClassName())) {
                    next = i;
                }
            }
            if (next != null) {
                shown.add(turn);
                // While the ad is up, navigation is parked on test_fragment_id and has not yet
                // reached the camera screen.
                assertEquals(R.id.test_fragment_id, nav.getCurrentDestination().getId());
                // Home is paused around the ad activity's whole lifecycle, as a full-screen ad
                // covering it would cause. Resuming and idling then lets home act on the ad
                // closing.
                controller.pause();
                Robolectric.buildActivity(AdActivity.class, next).setup().pause().stop().destroy();
                controller.resume();
                ShadowLooper.idleMainLooper();
            }
            assertEquals("turn " + turn + " shown " + shown, R.id.cameraFragment, nav.getCurrentDestination().getId());
            // Pops back to home so every round starts from the same place.
            nav.popBackStack();
            ShadowLooper.idleMainLooper();
        }
        return shown;
    }
}
