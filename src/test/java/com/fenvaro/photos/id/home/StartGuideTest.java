/*
 * Tests the start guide that a first launch shows. One test pages through its four titles with the
 * next button until home appears, then shows that a later first launch opens home directly. The
 * other test steps forward and back, leaves with back midway, and shows that the guide appears
 * again. Together they show the guide is recorded as done by reaching its end, not by leaving it
 * early.
 */
package com.fenvaro.photos.id.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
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
        assertEquals(R.id.startGuideFragment, nav(first).getCurrentDestination().getId());
        // On each of the four pages, the title must match the string picked from the array by page
        // index before next advances. The fourth press of next leaves the guide.
        for (int page = 0; page < 4; page++) {
            assertEquals(first.get().getString(new int[] {R.string.start_guide_title_1, R.string.start_guide_title_2,
                    R.string.start_guide_title_3, R.string.start_guide_title_4}[page]), title(first));
            first.get().findViewById(R.id.next_btn).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(R.id.test_fragment_id, nav(first).getCurrentDestination().getId());
        // Back from home finishes the activity instead of returning into the guide.
        first.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(true, first.get().isFinishing());
        first.pause().stop().destroy();

        // This launch uses the same helper as the first one, so landing on home comes from what
        // finishing the guide left behind.
        ActivityController<HomeActivity> again = AppStart.firstLaunch(HomeActivity.class);
        assertEquals(R.id.test_fragment_id, nav(again).getCurrentDestination().getId());
    }

    private static String title(ActivityController<HomeActivity> c) {
        return ((TextView) c.get().findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void previousGoesBackAndBackLeavesTheGuideUnfinished() {
        ActivityController<HomeActivity> first = AppStart.firstLaunch(HomeActivity.class);
        first.get().findViewById(R.id.next_btn).performClick();
        ShadowLooper.idleMainLooper();
        first.get().findViewById(R.id.previous_btn).performClick();
        ShadowLooper.idleMainLooper();
        // After next and then previous, the first page's title is showing again.
        assertEquals(first.get().getString(R.string.start_guide_title_1), title(first));
        first.get().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(true, first.get().isFinishing());
        first.pause().stop().destroy();

        ActivityController<HomeActivity> again = AppStart.firstLaunch(HomeActivity.class);
        // Leaving midway did not record the guide as finished, so the next first launch opens the
        // guide again.
        assertEquals(R.id.startGuideFragment, nav(again).getCurrentDestination().getId());
    }
}
