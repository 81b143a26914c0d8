package com.fenvaro.photos.id.specs;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.specifications.adapter.SpecificationsAdapter;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpecificationsTest {
    private static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lists fill from the database, filters run on worker threads, navigation runs on the main looper. */
    private static void waitFor(java.util.function.BooleanSupplier done, String what) {
        AppStart.waitFor(done, what);
        idle();
    }

    private static void waitForScreen(NavController nav, int id, String what) {
        waitFor(() -> nav.getCurrentDestination().getId() == id, what);
    }

    @Test
    public void viewAllOpensASizeAndItsDpiCanBeChosen() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        AppStart.openSize(home, "two_inch");
        assertEquals("35.0x49.0 mm", ((TextView) home.findViewById(R.id.spec_size_text)).getText().toString());
        assertEquals("300 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());

        home.findViewById(R.id.spec_dpi_button).performClick();
        idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        Shadows.shadowOf(choices).performItemClick(3);
        idle();
        // The fourth choice is 600 dpi; a catalogue size keeps its pixels (no size type bit is set).
        assertEquals("600 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
        assertEquals("413x579px", ((TextView) home.findViewById(R.id.spec_pixel_text)).getText().toString());
    }

    @Test
    public void backFromASizeShowsAWorkingSizeList() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        AppStart.openSize(home, "two_inch");
        home.getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen again");
        RecyclerView sizes = home.findViewById(R.id.recycler_view);
        RecyclerView tabs = home.findViewById(R.id.category_recycler_view);
        waitFor(() -> sizes.getAdapter() != null && sizes.getAdapter().getItemCount() > 1 && tabs.getAdapter() != null
                && tabs.getAdapter().getItemCount() > 0 && sizes.findViewHolderForAdapterPosition(1) != null, "the rows and tabs");
        int row = ((SpecificationsAdapter) sizes.getAdapter()).getCurrentList().get(0) instanceof SpecificIDPhoto ? 0 : 1;
        sizes.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitForScreen(nav, R.id.specificFragment, "a size's screen again");
    }

    @Test
    public void theCountryChosenFromTheFlagFiltersTheSizeList() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen");
        home.findViewById(R.id.selectFlag).performClick();
        waitForScreen(nav, R.id.idPhotoCountriesFragment, "the countries screen");
        ((TextView) home.findViewById(R.id.searchEditText)).setText("GB");
        RecyclerView countries = home.findViewById(R.id.recyclerView);
        waitFor(() -> countries.getAdapter().getItemCount() == 1 && countries.findViewHolderForAdapterPosition(0) != null, "GB alone in the countries");
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        home.findViewById(R.id.confirmBtn).performClick();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen again");

        assertEquals("GB", ((TextView) home.findViewById(R.id.flag_title)).getText().toString());
        SpecificationsAdapter sizes = (SpecificationsAdapter) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> sizes.getItemCount() > 0, "the GB sizes");
        int shown = 0;
        for (Object row : sizes.getCurrentList()) {
            if (row instanceof SpecificIDPhoto) {
                assertEquals("GB", ((SpecificIDPhoto) row).locale);
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void searchFindsASizeByNameAndOpensIt() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen");
        home.findViewById(R.id.settings_btn).performClick();
        waitForScreen(nav, R.id.search, "the search screen");
        ((TextView) home.findViewById(R.id.search_view_et)).setText("uk pass");
        RecyclerView results = home.findViewById(R.id.search_results_list);
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null, "one search result");
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForScreen(nav, R.id.specificFragment, "the size's screen");
        assertEquals("35.0x45.0 mm", ((TextView) home.findViewById(R.id.spec_size_text)).getText().toString());
    }
}
