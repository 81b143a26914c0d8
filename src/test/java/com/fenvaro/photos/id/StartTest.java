/*
 * Launches the app to HomeActivity as a returning user, then checks that the nav host is on the
 * home destination and that each of the six tool views exists and is shown.
 */
package com.fenvaro.photos.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.navigation.Navigation;
import com.fenvaro.photos.id.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherReachesHomeWithItsTools() {
        AppStart.returningUser();
        ActivityController<HomeActivity> home = AppStart.launch(HomeActivity.class);
        HomeActivity activity = home.get();
        assertEquals(R.id.test_fragment_id,
                Navigation.findNavController(activity, R.id.nav_host_fragment).getCurrentDestination().getId());
        for (int id : new int[] {R.id.cutout, R.id.style_photo, R.id.style_cutout, R.id.change_clothes,
                R.id.change_background, R.id.make}) {
            View tool = activity.findViewById(id);
            assertNotNull(tool);
            // isShown is true only when the view and all its ancestors are visible and attached to
            // a window.
            assertTrue(tool.isShown());
        }
    }
}
