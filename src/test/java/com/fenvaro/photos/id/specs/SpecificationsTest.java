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

    /** The lists fill from the database and the search filters on worker threads: waits for them. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        idle();
    }

    @Test
    public void viewAllOpensASizeAndItsDpiCanBeChosen() throws InterruptedException {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle();
        assertEquals(R.id.specificationsFragment, nav.getCurrentDestination().getId());

        RecyclerView list = home.findViewById(R.id.recycler_view);
        SpecificationsAdapter adapter = (SpecificationsAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() > 0);
        int position = 0;
        while (!"two_inch".equals(adapter.getCurrentList().get(position).key)) position++;
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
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
    public void theCountryChosenFromTheFlagFiltersTheSizeList() throws InterruptedException {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle();
        home.findViewById(R.id.selectFlag).performClick();
        idle();
        assertEquals(R.id.idPhotoCountriesFragment, nav.getCurrentDestination().getId());
        ((TextView) home.findViewById(R.id.searchEditText)).setText("GB");
        RecyclerView countries = home.findViewById(R.id.recyclerView);
        waitFor(() -> countries.getAdapter().getItemCount() == 1);
        assertEquals(1, countries.getAdapter().getItemCount());
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        home.findViewById(R.id.confirmBtn).performClick();
        idle();

        assertEquals(R.id.specificationsFragment, nav.getCurrentDestination().getId());
        assertEquals("GB", ((TextView) home.findViewById(R.id.flag_title)).getText().toString());
        SpecificationsAdapter sizes = (SpecificationsAdapter) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> sizes.getItemCount() > 0);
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
    public void searchFindsASizeByNameAndOpensIt() throws InterruptedException {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        idle();
        home.findViewById(R.id.settings_btn).performClick();
        idle();
        assertEquals(R.id.search, nav.getCurrentDestination().getId());
        ((TextView) home.findViewById(R.id.search_view_et)).setText("uk pass");
        RecyclerView results = home.findViewById(R.id.search_results_list);
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(R.id.specificFragment, nav.getCurrentDestination().getId());
        assertEquals("35.0x45.0 mm", ((TextView) home.findViewById(R.id.spec_size_text)).getText().toString());
    }
}
