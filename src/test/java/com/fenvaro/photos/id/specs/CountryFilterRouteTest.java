package com.fenvaro.photos.id.specs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The size list's flag button opens the country filter; confirming a country goes back to a fresh size list. */
@RunWith(RobolectricTestRunner.class)
public class CountryFilterRouteTest {
    private static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void confirmedCountryIsStoredAndTheSizeListComesBack() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle();
        home.findViewById(R.id.selectFlag).performClick();
        idle();
        assertEquals(R.id.idPhotoCountriesFragment, nav.getCurrentDestination().getId());

        RecyclerView countries = home.findViewById(R.id.recyclerView);
        countries.findViewHolderForAdapterPosition(1).itemView.performClick();
        home.findViewById(R.id.confirmBtn).performClick();
        idle();
        assertEquals(R.id.specificationsFragment, nav.getCurrentDestination().getId());
        assertEquals(R.id.test_fragment_id, nav.getPreviousBackStackEntry().getDestination().getId());
        assertNotEquals("ALL", PreferenceManager.getDefaultSharedPreferences(home).getString("key_country_selected", "ALL"));
    }
}
