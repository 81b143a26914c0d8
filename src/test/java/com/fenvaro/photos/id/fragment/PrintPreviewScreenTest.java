/*
 * Tests what the saved page of a just-saved photo leads to: the print preview's copy count, the
 * photo viewer started by the view button, and the crop screen's size groups. savedPage() writes a
 * blank 413 x 531 JPEG, inserts its row on a worker thread, navigates to the saved page with the
 * item, spec and uri, and waits until the page has loaded its paper list. screen() reads the nav
 * host's first child fragment, shown() that fragment's view, and rows() a list's item count.
 * settle() joins them by polling until a given view is on screen and a condition holds.
 */
package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** From the saved page of a just-saved 413 x 531 px photo: print preview, photo viewer and crop. */
@RunWith(RobolectricTestRunner.class)
public class PrintPreviewScreenTest {
    private HomeActivity home;

    /**
     * Takes the first child fragment of the nav host and returns null when there is none, so
     * settle() can poll before any screen exists.
     */
    private Fragment screen() {
        Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        java.util.List<Fragment> screens = host.getChildFragmentManager().getFragments();
        return screens.isEmpty() ? null : screens.get(0);
    }

    private View shown() {
        return screen().requireView();
    }

    private int rows(int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) shown().findViewById(list)).getAdapter();
        // Gives -1 while no adapter is set, so a condition such as "> 0" stays false instead of
        // throwing.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** Waits (the database loads on worker threads) until the screen holding view {@code id} shows and {@code ready} holds. */
    private View settle(int id, java.util.function.BooleanSupplier ready, String what) {
        // Each step is null-checked because, while a screen changes, the fragment or its view may
        // not exist yet.
        AppStart.waitFor(() -> screen() != null && screen().getView() != null
                && screen().getView().findViewById(id) != null && ready.getAsBoolean(), what);
        // Once the condition holds, the main looper is idled so work posted to it has run before
        // the assertions.
        ShadowLooper.idleMainLooper();
        return shown();
    }

    private View savedPage() throws Exception {
        home = AppStart.launch(HomeActivity.class).get();
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_3", 0);
        spec.dpi = 300; spec.pixelWidth = 413; spec.pixelHeight = 531; spec.titleRes = R.string.spfc_one_inch;
        java.io.File file = new java.io.File(home.getFilesDir(), "IDPhoto_3.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(413, 531, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No editing-state path is passed here, only the JPEG and its spec.
        IDPhotoItem item = IDPhotoItemFactory.create(Uri.parse("content://media/external/images/media/3"), "IDPhoto_3.jpg", file.getPath(), spec, null);
        Executors.newSingleThreadExecutor().submit(() -> DatabaseProvider.<IDPhotoDatabase>getInstance(home)
                .get(IDPhotoDatabaseInitializer.class).itemSink().insertItem(item)).get();
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        args.putParcelable("specific", spec);
        args.putParcelable("imageUri", item.getUri());
        // The spec and uri go in as separate arguments beside the item.
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.saved_fragment, args);
        // print reads the paper list, which the saved page loads from the database
        return settle(R.id.ll_print, () -> !((SavedFragment) screen()).getPaperList().isEmpty(), "the saved page's paper list");
    }

    /**
     * Sends a down and then an up at 1,1, 50 ms apart, so the view's own touch handling runs
     * instead of performClick, then idles the looper.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void printPreviewCountsCopiesThatFitTheSixInchPaper() throws Exception {
        savedPage().findViewById(R.id.ll_print).performClick();
        View print = settle(R.id.print_preview_paper_title, () -> true, "the print preview");
        assertTrue(((TextView) print.findViewById(R.id.print_preview_paper_title)).getText().toString().contains("4.0x6.0 in"));
        TextView count = print.findViewById(R.id.print_preview_count);
        // The count starts at 1; one tap on increase makes it 2.
        tap(print.findViewById(R.id.print_preview_increase));
        assertEquals("2", count.getText().toString());
        print.findViewById(R.id.print_preview_rotate).performClick();
        // After a rotate the count reads 1 again, and at 1 the decrease button is disabled.
        assertEquals("1", count.getText().toString());
        assertTrue(!print.findViewById(R.id.print_preview_decrease).isEnabled());
    }

    @Test
    public void viewOpensTheSavedFileInThePhotoViewer() throws Exception {
        savedPage().findViewById(R.id.tv_view).performClick();
        // The view button starts an activity; Robolectric records its intent, and that intent is
        // used to build the viewer.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity viewer = org.robolectric.Robolectric
                .buildActivity(com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity.class, next).setup().get();
        assertTrue(!viewer.isFinishing());
        // The transition name matches the last segment of the item's uri, media/3.
        assertEquals("3", viewer.placeholderView.getTransitionName());
    }

    @Test
    public void cropListsTheSpecsOfThePickedGroup() throws Exception {
        savedPage().findViewById(R.id.fl_crop_view).performClick();
        View trim = settle(R.id.trim_spec_list, () -> rows(R.id.trim_spec_list) > 0 && rows(R.id.trim_group_tabs) > 1, "the crop screen's lists");
        RecyclerView specs = trim.findViewById(R.id.trim_spec_list);
        // The first group, shown by default, lists 2 sizes.
        assertEquals(2, specs.getAdapter().getItemCount());
        RecyclerView groups = trim.findViewById(R.id.trim_group_tabs);
        // The tab list gets a layout pass by hand so that child 1 exists and can be clicked.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 100);
        groups.getChildAt(1).performClick();
        // Waits for the Passport group to load before its title and its 6 sizes are checked.
        settle(R.id.trim_spec_list, () -> rows(R.id.trim_spec_list) == 6, "the Passport group's 6 sizes");
        assertEquals("Passport", ((TextView) trim.findViewById(R.id.trim_group_title)).getText().toString());
        assertEquals(6, specs.getAdapter().getItemCount());
    }
}
