/*
 * Drives the home screen's navigation drawer under Robolectric. Each test clicks a drawer row,
 * drains the main looper so the click's work runs, and reads the next activity the app asked to
 * start. The first test checks where feedback, rate and share send the user. The second visits
 * settings, navigates back up, and checks that the drawer still starts feedback.
 */
package com.fenvaro.photos.id.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private HomeActivity activity;

    /**
     * Clicks the view with the given id and idles the main looper so any posted work runs. It then
     * pops the next started-activity intent that the activity's shadow recorded.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void feedbackRateAndShareLeaveTheApp() {
        AppStart.returningUser();
        activity = AppStart.launch(HomeActivity.class).get();

        Intent feedback = click(R.id.navigation_feedback);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Building and setting up FeedbackActivity from the captured intent shows that the intent
        // carries enough to start that screen.
        Robolectric.buildActivity(FeedbackActivity.class, feedback).setup();

        Intent rate = click(R.id.navigation_rate);
        // The rating intent opens the store details page for this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

        Intent share = click(R.id.navigation_share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the link to share is read
        // from that inner intent's text.
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.photoapp.example/", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerStillWorksAfterComingBackToHome() {
        activity = AppStart.launch(HomeActivity.class).get();
        activity.findViewById(R.id.navigation_setting).performClick();
        ShadowLooper.idleMainLooper();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        assertEquals(R.id.id_library_setting_main, nav.getCurrentDestination().getId());
        // Navigating up leaves settings, and the click below then shows the drawer still starts
        // activities.
        nav.navigateUp();
        ShadowLooper.idleMainLooper();

        Intent feedback = click(R.id.navigation_feedback);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }
}
