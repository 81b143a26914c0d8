package com.fenvaro.photos.id.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    @Test
    public void subscriptionActionShowsTheTermsAndBackLeaves() throws Exception {
        AppStart.returningUser();
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(R.id.action_subscription_to_terms_conditions);
        ShadowLooper.idleMainLooper();
        TextView content = activity.findViewById(R.id.termsConditions_content);
        com.fenvaro.photos.id.AppStart.waitFor(() -> content.getText().length() > 0, "the terms text");
        assertTrue(content.getText().toString().startsWith("Terms and Conditions"));
        activity.findViewById(R.id.termsConditions_backBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.test_fragment_id, nav.getCurrentDestination().getId());
    }
}
