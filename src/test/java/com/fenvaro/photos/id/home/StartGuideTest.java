package com.fenvaro.photos.id.home;

import static org.junit.Assert.assertEquals;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartGuideTest {
    private static NavController nav(ActivityController<HomeActivity> c) {
        return Navigation.findNavController(c.get(), R.id.nav_host_fragment);
    }

    @Test
    public void guideShowsOnFirstStartOnlyAndEndsOnHome() {
        ActivityController<HomeActivity> first = AppStart.firstLaunch(HomeActivity.class);
        assertEquals(R.id.start_guide_fragment, nav(first).getCurrentDestination().getId());
        for (int page = 0; page < 4; page++) {
            first.get().findViewById(R.id.guide_next).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.test_fragment_id, nav(first).getCurrentDestination().getId());
        first.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(true, first.get().isFinishing());
        first.pause().stop().destroy();

        ActivityController<HomeActivity> again = AppStart.firstLaunch(HomeActivity.class);
        assertEquals(R.id.test_fragment_id, nav(again).getCurrentDestination().getId());
    }

    @Test
    public void skipLeavesTheGuideForGood() {
        ActivityController<HomeActivity> first = AppStart.firstLaunch(HomeActivity.class);
        first.get().findViewById(R.id.guide_skip).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.test_fragment_id, nav(first).getCurrentDestination().getId());
    }
}
