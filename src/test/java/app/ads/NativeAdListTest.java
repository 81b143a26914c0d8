/*
 * Opens the My ID photos screen from home and checks its native ad slot. A filled ad is inflated
 * into the screen's container with a headline, call-to-action and media view. A VIP user gets no
 * ad and an empty container.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import app.home.ui.PhotoSelectionFragment;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import feature.AdFill;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NativeAdListTest {
    @After
    public void noFill() {
        AdFill.fill = false;
    }

    /**
     * Returns the screen only once it is the primary navigation fragment and has a view, so null
     * means it is not there yet; waitFor polls on that.
     */
    private static PhotoSelectionFragment myIdPhotos(HomeActivity home) {
        Fragment f = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return f instanceof PhotoSelectionFragment && f.getView() != null ? (PhotoSelectionFragment) f : null;
    }

    private static PhotoSelectionFragment openMyIdPhotos() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        AdFill.fill = true; // after the start, so no interstitial was loaded to show before the screen
        // This click navigates to My ID photos, but the fragment arrives later, hence the wait
        // that follows.
        home.findViewById(R.id.create_from_camera_tv).performClick();
        AppStart.waitFor(() -> myIdPhotos(home) != null, "My ID photos");
        return myIdPhotos(home);
    }

    @Test
    public void userSeesANativeAdUnderTheList() {
        PhotoSelectionFragment screen = openMyIdPhotos();
        // The ad loads asynchronously, so the test waits until the fragment holds it before
        // reading the container.
        AppStart.waitFor(() -> screen.getNativeAd() != null, "the native ad");
        FrameLayout container = screen.getAdContainer();
        assertEquals(View.VISIBLE, container.getVisibility());
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertEquals("Stand-in ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
        assertNotNull(ad.getMediaView());
    }

    @Test
    public void vipSeesNoNativeAd() {
        // VIP is stored before the screen opens, so it is in place from the screen's first view.
        PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext()).edit()
                .putBoolean("isVipNow", true).commit();
        PhotoSelectionFragment screen = openMyIdPhotos();
        // A second of looper time gives a load the chance to happen, so the null below means no
        // load was made rather than a slow one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(screen.getNativeAd());
        assertEquals(0, screen.getAdContainer().getChildCount());
    }
}
