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

import app.ads.promotion.AdsManager;
import feature.AdFill;

@RunWith(RobolectricTestRunner.class)
public class InterstitialRuleTest {
    @After
    public void noFill() {
        AdFill.fill = false;
    }

    @Test
    public void interstitialShowsOnlyOnTheTurnsTheRuleAllowsAndNavigationWaits() {
        ActivityController<HomeActivity> controller = AppStart.launch(HomeActivity.class);
        HomeActivity home = controller.get();
        AdFill.fill = true;
        AdsManager.instanceHolder.getInstance(home.getApplication()).loadInterstitial(home);
        ShadowLooper.idleMainLooper();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        List<Integer> shown = new ArrayList<>();
        for (int turn = 1; turn <= 7; turn++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // Home sets its click listeners only on its first view; a later view gets the same handler.
            androidx.fragment.app.Fragment hf = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            ((android.view.View.OnClickListener) hf).onClick(hf.requireView().findViewById(R.id.tv_custom_size));
            ShadowLooper.idleMainLooper();
            Intent next = null;
            for (Intent i; (i = Shadows.shadowOf(home).getNextStartedActivity()) != null; ) {
                if (AdActivity.class.getName().equals(i.getComponent().getClassName())) {
                    next = i;
                }
            }
            if (next != null) {
                shown.add(turn);
                assertEquals(R.id.test_fragment_id, nav.getCurrentDestination().getId());
                controller.pause();
                Robolectric.buildActivity(AdActivity.class, next).setup().pause().stop().destroy();
                controller.resume();
                ShadowLooper.idleMainLooper();
            }
            assertEquals("turn " + turn + " shown " + shown, R.id.cameraFragment, nav.getCurrentDestination().getId());
            nav.popBackStack();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Arrays.asList(1, 2, 4, 7), shown);
    }
}
