/*
 * A Robolectric test checks that the size screen's toolbar menu opens the shooting guide for that
 * same size, and that Next on the guide returns to the size screen. Both screens' "specific"
 * arguments are read through shown(), which returns the nav host's primary fragment.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.specific.Specific;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShootingGuideTest {
    @Test
    public void theSizeScreensMenuOpensTheShootingGuideForThatSize() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        AppStart.openSize(home, "two_inch");
        // A short idle lets the size screen attach, so its arguments can be read from the primary
        // fragment.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Specific<?> chosen = shown(home).requireArguments().getParcelable("specific");

        Toolbar toolbar = home.findViewById(R.id.spec_toolbar);
        // performIdentifierAction fires the menu item as if it had been tapped, without needing
        // the overflow menu to be shown.
        toolbar.getMenu().performIdentifierAction(R.id.key_capture_guide, 0);
        AppStart.waitFor(() -> nav.getCurrentDestination().getId() == R.id.id_library_shooting_guideline, "the shooting guide");
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Specific<?> handed = shown(home).requireArguments().getParcelable("specific");
        // Both keys must be "two_inch", so the guide got the same size the size screen was opened
        // with.
        assertEquals("two_inch", chosen.key);
        assertEquals("two_inch", handed.key);

        // With a size, Next goes back to the size's screen (without one it would open the camera).
        home.findViewById(R.id.id_library_next).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
    }

    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
