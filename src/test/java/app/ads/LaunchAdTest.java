/*
 * Checks the launch screen's two exits after one second of main-looper time. With no fill, it goes
 * straight to home and records the ad as skipped. With fill, it shows the ad and also starts home.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.LaunchActivity;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import feature.AdFill;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdTest {
    /**
     * Fill is static, so turning it off after each test keeps it from leaking into the next.
     */
    @After
    public void noFill() {
        AdFill.fill = false;
    }

    @Test
    public void noAdWithinTheWaitGoesHome() {
        AppStart.startProviders();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // One second is long enough for the no-fill path to give up and start home.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.getAdSkipped());
        assertFalse(launch.getAdShown());
    }

    @Test
    public void loadedAdIsShownThenHome() {
        AdFill.fill = true;
        AppStart.startProviders();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(launch.getAdShown());
        java.util.Set<String> started = new java.util.HashSet<>();
        // Collects the class of every started activity, because both the ad activity and home
        // start and their order is not checked.
        for (Intent i; (i = Shadows.shadowOf(launch).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(AdActivity.class.getName()));
        assertTrue(started.contains(HomeActivity.class.getName()));
    }
}
