/*
 * Checks the banner helpers on a bare fragment hosted in a plain activity. A regular user gets a
 * banner view added to the frame. The adaptive turn adds one and removes it on destroy. A VIP user
 * gets a hidden frame with no child. The frame is never attached to a window; the tests only read
 * its children and visibility.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.banner.BannerAdLoader;
import app.common.AdBannerUtils;
import feature.AdFill;
import feature.BannerAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VipBannerTest {
    private FrameLayout frame;
    private Fragment fragment;

    @Before
    public void host() {
        AdFill.fill = true;
        // shownAdIds is static, so entries from an earlier test are cleared before showOnceBanner
        // runs.
        AdBannerUtils.shownAdIds.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment at once, so requireContext works in the tests without
        // idling.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        frame = new FrameLayout(activity);
    }

    @After
    public void noFill() {
        AdFill.fill = false;
        // vipState is a static holder that outlives the test, so it is set back to false.
        app.idphoto.di.VipManager.vipState.setValue(false);
    }

    @Test
    public void userGetsBanner() {
        AdBannerUtils.showOnceBanner(fragment, frame);
        ShadowLooper.idleMainLooper();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof BannerAdView);
        assertEquals(View.VISIBLE, frame.getVisibility());
    }

    /** The turn between collapsible banners gets an adaptive one, which goes with its screen. */
    @Test
    public void adaptiveTurnGetsABanner() {
        // Resets the shared period counter, so the turn the banner lands on is fixed rather than
        // left over from earlier tests.
        app.common.AdPeriodState.adPeriodCounter = 0;
        AdBannerUtils.createBanner(1, frame, fragment);
        ShadowLooper.idleMainLooper();
        assertTrue(frame.getChildAt(0) instanceof BannerAdView);
        AdBannerUtils.destroyBanner(1, frame, fragment);
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void vipGetsNoBanner() {
        PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).edit()
                .putBoolean("isVipNow", true).commit();
        // VipManager reads the stored state once per process; billing updates it afterwards.
        app.idphoto.di.VipManager.vipState.setValue(true);
        BannerAdLoader.load(fragment, frame, 2131296999, fragment);
        // load hides the frame right away, before any looper work runs.
        assertEquals(View.GONE, frame.getVisibility());
        AdBannerUtils.showOnceBanner(fragment, frame);
        ShadowLooper.idleMainLooper();
        assertEquals(0, frame.getChildCount());
        assertEquals(View.GONE, frame.getVisibility());
    }
}
