/*
 * Drives the ID-photo size catalogue end to end under Robolectric: opening a size, changing its
 * dpi, going back to the size list, filtering by country, and searching by name. Lists fill from
 * the database and filters run on worker threads, so each step clicks a view and then waits.
 * waitFor polls a condition through AppStart and then idles the main looper, letting navigation
 * and posted work settle. The dpi test also picks a photo, passes through the position and editor
 * screens, and checks that the saved file has the recomputed pixel size.
 */
package com.fenvaro.photos.id.specs;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.specifications.adapter.SpecificationsAdapter;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorTest;
import com.fenvaro.photos.id.fragment.SavedFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpecificationsTest {
    /**
     * Ten rounds, each advancing the main looper's clock by 100 ms, let delayed posts due within
     * about one second run.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lists fill from the database, filters run on worker threads, navigation runs on the main looper. */
    private static void waitFor(java.util.function.BooleanSupplier done, String what) {
        // Once the condition holds, the extra idle lets the work that the change posted finish
        // before the caller reads views.
        AppStart.waitFor(done, what);
        idle();
    }

    /**
     * Waits on the nav controller's current destination id rather than on views, since views of
     * the new screen may not exist yet.
     */
    private static void waitForScreen(NavController nav, int id, String what) {
        waitFor(() -> nav.getCurrentDestination().getId() == id, what);
    }

    /**
     * Opens the dpi choice dialog and clicks the item at index through the ListView shadow.
     * Callers pass 3, the 600 dpi choice.
     */
    private static void chooseDpi(HomeActivity home, int index) {
        home.findViewById(R.id.spec_dpi_button).performClick();
        idle();
        Shadows.shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(index);
        idle();
    }

    /** A catalogue size keeps its physical size at another dpi: its pixels are recomputed, shown and saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
    public void viewAllOpensASizeAndItsDpiCanBeChosen() throws Exception {
        AppStart.photosInMediaStore(IDPhotoEditorTest.Media.class, true);
        AppStart.memoryToSpare();
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        AppStart.openSize(home, "us_passport");
        chooseDpi(home, 3); // the fourth choice is 600 dpi
        // At 600 dpi, us_passport shows 1200x1200 px, the same physical size as before but twice
        // the pixels of 300 dpi.
        assertEquals("1200x1200px", ((TextView) home.findViewById(R.id.spec_pixel_text)).getText().toString());
        home.onBackPressed();
        home.onBackPressed();
        idle();

        AppStart.openSize(home, "one_inch");
        assertEquals("25.0x35.0 mm", ((TextView) home.findViewById(R.id.spec_size_text)).getText().toString());
        assertEquals("300 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
        chooseDpi(home, 3);
        assertEquals("600 dpi", ((TextView) home.findViewById(R.id.spec_dpi_text)).getText().toString());
        // 25 / 25.4 × 600 ≈ 590.55 and 35 / 25.4 × 600 ≈ 826.77 come out as 590x826, so the
        // fractions are dropped, not rounded.
        assertEquals("590x826px", ((TextView) home.findViewById(R.id.spec_pixel_text)).getText().toString());

        home.findViewById(R.id.spec_gallery_layout).performClick();
        AppStart.pickPhoto(home, true);
        // The position screen counts as ready only once its photo view has a position state, and
        // only then is next pressed.
        waitFor(() -> shown(home) instanceof PositionAdjustFragment
                && ((PositionAdjustFragment) shown(home)).getPhotoView().positionState != null, "the position screen");
        shown(home).requireView().findViewById(R.id.btn_next).performClick();
        waitFor(() -> shown(home) instanceof IDPhotoEditorFragment, "the editor");
        shown(home).requireView().findViewById(R.id.next).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        waitFor(() -> shown(home) instanceof SavedFragment, "the saved page");
        // The saved screen receives the item under the idPhotoItem argument. Decoding its
        // resultSavePath checks that the written file kept the 590x826 chosen at 600 dpi.
        IDPhotoItem item = shown(home).requireArguments().getParcelable("idPhotoItem");
        Bitmap saved = BitmapFactory.decodeFile(item.resultSavePath);
        assertEquals(590, saved.getWidth());
        assertEquals(826, saved.getHeight());
    }

    /**
     * The screen on display is the nav host's primary navigation fragment, found through the
     * host's child fragment manager.
     */
    private static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void backFromASizeShowsAWorkingSizeList() {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        AppStart.openSize(home, "two_inch");
        // Back goes through the back-pressed dispatcher, so any registered back callbacks run as
        // they would for a system back.
        home.getOnBackPressedDispatcher().onBackPressed();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen again");
        RecyclerView sizes = home.findViewById(R.id.recycler_view);
        RecyclerView tabs = home.findViewById(R.id.category_recycler_view);
        // Waits until the sizes list has more than one row, with row 1 laid out, and the category
        // tabs have items. Only then can a row be clicked.
        waitFor(() -> sizes.getAdapter() != null && sizes.getAdapter().getItemCount() > 1 && tabs.getAdapter() != null
                && tabs.getAdapter().getItemCount() > 0 && sizes.findViewHolderForAdapterPosition(1) != null, "the rows and tabs");
        // If row 0 is not a SpecificIDPhoto, row 1 is clicked instead.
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
        // The country row is selected first, and confirm then applies it and returns to the sizes
        // screen.
        home.findViewById(R.id.confirmBtn).performClick();
        waitForScreen(nav, R.id.specificationsFragment, "the sizes screen again");

        assertEquals("GB", ((TextView) home.findViewById(R.id.flag_title)).getText().toString());
        SpecificationsAdapter sizes = (SpecificationsAdapter) ((RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter();
        waitFor(() -> sizes.getItemCount() > 0, "the GB sizes");
        // Only SpecificIDPhoto rows are counted, and each counted row must carry locale GB.
        // Exactly one such row is expected.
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
        // Here the settings_btn view opens the search destination.
        home.findViewById(R.id.settings_btn).performClick();
        waitForScreen(nav, R.id.search, "the search screen");
        ((TextView) home.findViewById(R.id.search_view_et)).setText("uk pass");
        RecyclerView results = home.findViewById(R.id.search_results_list);
        // The query "uk pass" must match exactly one size.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && results.findViewHolderForAdapterPosition(0) != null, "one search result");
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForScreen(nav, R.id.specificFragment, "the size's screen");
        // The opened size reads 35.0x45.0 mm.
        assertEquals("35.0x45.0 mm", ((TextView) home.findViewById(R.id.spec_size_text)).getText().toString());
    }
}
