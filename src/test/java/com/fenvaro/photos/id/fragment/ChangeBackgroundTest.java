/*
 * End-to-end tests of the change-background flow started from HomeActivity: pick a photo with tool
 * 1, confirm the position screen, choose a colour or gradient, press next, choose the first size,
 * then inspect the saved row, image and proto file. Media answers every insert with one fixed
 * content URI and opens one cache file for any URI, so each test's save lands in that file.
 * savedRow reads the database on a separate thread and requires exactly one row, so each test
 * saves once. Captions go through AnnotationFragment, reached by navigating to
 * gallery_back_annotation with arguments. Pixel scans of the bottom tenth of the saved image count
 * caption pixels. tearDown calls the billing reset after each test because one test grants a
 * subscription.
 */
package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.navigation.Navigation;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import app.cloth.BackgroundViewModel;
import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;
import app.picker.PickerTest;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import idphoto.database.schema.ItemSink;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.annotation.Config;

/** Home tool 1 with a picked photo: a chosen background colour or (for a VIP) gradient is saved and reopens; a typed caption is saved into the image and reopens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = com.fenvaro.photos.id.ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class ChangeBackgroundTest {
    /** MediaStore: the picker's photos, and a file for each saved image. */
    public static class Media extends PickerTest.Media {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            // Every saved image gets this same URI, so openFile below only has to serve one file.
            return Uri.parse("content://media/external/images/media/9");
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The URI is ignored and 9.jpg in the cache dir is opened, with the caller's mode
            // string (such as "w" or "rw") parsed into ParcelFileDescriptor flags.
            return android.os.ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "9.jpg"),
                    android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    /**
     * Kept so the recreate test can rebuild the activity through it.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    private Fragment current() {
        // The navigation host's primary navigation fragment is the screen on show.
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void idleUntil(Class<?> screen) throws Exception {
        // Polls until the screen on show is of the given class, and uses its simple name as the
        // wait's label.
        AppStart.waitFor(() -> screen.isInstance(current()), screen.getSimpleName());
    }

    private void startApp() throws Exception {
        AppStart.photosInMediaStore(Media.class, false);
        AppStart.memoryToSpare();
        controller = AppStart.launch(HomeActivity.class);
        // home is read by current(), so it must be set before any screen lookup.
        home = controller.get();
    }

    private ChangeBackgroundFragment openFromHome() throws Exception {
        startApp();
        return openWithTool1();
    }

    private ChangeBackgroundFragment openWithTool1() throws Exception {
        home.findViewById(R.id.style_photo).performClick();
        AppStart.pickPhoto(home, false);
        // Tool 1 first places the cut-out on the position screen, whose confirm goes on.
        idleUntil(com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment.class);
        // Confirming the position screen moves on to the change-background screen, which the next
        // wait expects.
        current().requireView().findViewById(R.id.cbp_confirm).performClick();
        idleUntil(ChangeBackgroundFragment.class);
        return (ChangeBackgroundFragment) current();
    }

    @SuppressWarnings("unchecked")
    private IDPhotoItem savedRow() throws Exception {
        // The database is reached through DatabaseProvider keyed by its initializer class, and the
        // sink holds the database the query runs on.
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(home).get(IDPhotoDatabaseInitializer.class).itemSink();
        // The query runs on a separate executor thread and blocks on get(), since Room by default
        // rejects queries on the main thread. The two booleans ask performBlocking for a read-only
        // call outside a transaction.
        List<IDPhotoItem> rows = (List<IDPhotoItem>) Executors.newSingleThreadExecutor()
                .submit(() -> DBUtil.performBlocking(sink.database, true, false, new IdPhotoLambda(3))).get();
        // Exactly one row is required, so every test that calls this must have saved exactly once.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** The caption editor with the arguments the photo item's edit button gives it (action idEditFragment: the saved item); until that screen is reachable the test navigates there itself. */
    private com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView openCaptions(IDPhotoItem item) throws Exception {
        Bundle args = new Bundle();
        // The saved item is passed under the argument key idPhotoItem, and the destination is
        // opened with it directly.
        args.putParcelable("idPhotoItem", item);
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.gallery_back_annotation, args);
        idleUntil(AnnotationFragment.class);
        com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView view = current().requireView().findViewById(R.id.annotation_view);
        // specificIdPhoto becomes non-null once the saved photo is decoded; before that the view
        // has nothing to caption.
        AppStart.waitFor(() -> ((AnnotationFragment) current()).specificIdPhoto != null, "the saved photo decoded");
        return view;
    }

    @Test
    public void captionOnASavedPhotoIsDrawnAtItsPlaceAndReopens() throws Exception {
        // A photo saved from change background (home tool 1), as the photo item screen holds it.
        ChangeBackgroundFragment bg = openFromHome();
        // next leads to the size dialog that saveAtFirstSize takes.
        bg.requireView().findViewById(R.id.photoChangeBgNext).performClick();
        saveAtFirstSize();
        IDPhotoItem photo = savedRow();

        com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView view = openCaptions(photo);
        View screen = current().requireView();
        ((EditText) screen.findViewById(R.id.annotation_edit)).setText("JANE DOE");
        // Runs posted main-thread work so that the edit's change reaches the annotation view.
        ShadowLooper.idleMainLooper();
        assertEquals("JANE DOE", view.getIDPhoto().text);
        // A caption wider than the strip is not taken: the last one that fits stays.
        ((EditText) screen.findViewById(R.id.annotation_edit)).setText("JANE DOE".repeat(40));
        // The 320-character caption is refused, so the earlier one is still shown.
        assertEquals("JANE DOE", view.getIDPhoto().text);
        // saveAtFirstSize then takes the latest dialog shown after this click.
        screen.findViewById(R.id.text_size).performClick();
        saveAtFirstSize();

        // After the save, the screen on show holds the updated item, with its new result path, as
        // its idPhotoItem argument.
        IDPhotoItem captioned = current().requireArguments().getParcelable("idPhotoItem");
        Bitmap saved = BitmapFactory.decodeFile(captioned.resultSavePath);
        // Caption pixels: grey text pixels in the white strip under the photo (not its full-width edge line), centred.
        int dark = 0;
        long sumX = 0;
        // Scans the bottom tenth of the image, for example rows 450 to 499 of a 500-high image. A
        // pixel counts when its red channel is below 240.
        for (int y = saved.getHeight() * 9 / 10; y < saved.getHeight(); y++) {
            int inRow = 0;
            long rowX = 0;
            for (int x = 0; x < saved.getWidth(); x++) {
                if (Color.red(saved.getPixel(x, y)) < 240) {
                    inRow++;
                    rowX += x;
                }
            }
            // A row that is half or more dark is the full-width edge line, so its pixels are left
            // out of both the count and the x sum.
            if (inRow < saved.getWidth() / 2) {
                dark += inRow;
                sumX += rowX;
            }
        }
        assertTrue("caption pixels: " + dark, dark > 5);
        // The mean x of the caption pixels must lie within an eighth of the width of the centre,
        // for example 200 ± 50 on a 400-wide image.
        assertEquals(saved.getWidth() / 2f, sumX / (float) dark, saved.getWidth() / 8f);

        // Reopened from its saved item, the caption comes back.
        com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView reopened = openCaptions(captioned);
        // Polls because the reopened item is decoded before its caption shows.
        AppStart.waitFor(() -> "JANE DOE".equals(reopened.getIDPhoto().text), "the saved caption");
    }

    private void saveAtFirstSize() throws Exception {
        // The size choice is the latest dialog shown, and the cast fails if no AlertDialog
        // appeared.
        AlertDialog sizes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list item 0, the first size, with no item view.
        sizes.getListView().performItemClick(null, 0, 0);
        // Reaching SavedFragment means the save finished, so the row and the file exist after this
        // returns.
        idleUntil(SavedFragment.class);
    }

    /** No screen of this version opens the caption editor yet: the test opens its destination with the picked photo. */
    @Test
    public void typedCaptionIsDrawnIntoTheSavedImage() throws Exception {
        startApp();
        Bundle args = new Bundle();
        // The picker's first photo is passed as the destination's imageUri argument.
        args.putParcelable("imageUri", Uri.parse("content://media/external/images/media/1"));
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.gallery_back_annotation, args);
        idleUntil(AnnotationFragment.class);
        View screen = current().requireView();
        EditText caption = screen.findViewById(R.id.annotation_edit);
        caption.setText("J");
        caption.setText(""); // an emptied caption falls back to the default text, with no clear button
        assertEquals(home.getString(R.string.default_annotation),
                ((com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView) screen.findViewById(R.id.annotation_view)).getIDPhoto().text);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.annotation_clear).getVisibility());
        caption.setText("JANE DOE");
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.text_size).performClick();
        saveAtFirstSize();

        IDPhotoItem row = savedRow();
        try (FileInputStream in = new FileInputStream(row.protoBufferFilePath)) {
            // The proto file recorded in the row holds the caption text as the annotation of its
            // SpecificSavePb.
            assertEquals("JANE DOE", IDPhotosPb$SpecificSavePb.parseFrom(in).getAnnotation().getText());
        }
        Bitmap saved = BitmapFactory.decodeFile(row.resultSavePath);
        int dark = 0; // text pixels in the white caption strip under the photo (not its full-width edge line)
        for (int y = saved.getHeight() * 9 / 10; y < saved.getHeight(); y++) {
            int inRow = 0;
            for (int x = 0; x < saved.getWidth(); x++) {
                // Here a text pixel needs red below 200, a stricter threshold than the 240 used in
                // the captioned-save test, and more than 10 must be found.
                if (Color.red(saved.getPixel(x, y)) < 200) inRow++;
            }
            if (inRow < saved.getWidth() / 2) dark += inRow;
        }
        assertTrue("caption pixels: " + dark, dark > 10);
    }

    @org.junit.After
    public void tearDown() {
        // Runs after every test, including the one that grants the VIP subscription below.
        com.android.billingclient.api.PlayBillingStandIn.resetForTest();
    }

    /** The panel's second page holds the pro-only gradients: a VIP's choice is saved as a vertical gradient. */
    @Test
    public void vipsGradientIsSavedAsTheBackground() throws Exception {
        startApp();
        // Grants the subscription, then runs the billing refresh worker synchronously through
        // doWork, so the app's VIP state is updated before the screen opens.
        com.android.billingclient.api.PlayBillingStandIn.ownForTest("subs", "vip_subscription");
        androidx.work.testing.TestWorkerBuilder.from(home, com.fenvaro.iab.worker.InAppBillingRefreshWorker.class,
                Executors.newSingleThreadExecutor()).build().doWork();
        ChangeBackgroundFragment screen = openWithTool1();
        ((androidx.viewpager2.widget.ViewPager2) screen.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // A second of looper time lets the new page be created and attached.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Fragment page = screen.getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView gradients = page.requireView().findViewById(R.id.background_list_view);
        // Polls until the first gradient's view holder is bound, because the list fills
        // asynchronously.
        AppStart.waitFor(() -> gradients.findViewHolderForAdapterPosition(0) != null, "the gradients");
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        BackgroundColor chosen = (BackgroundColor) screen.getViewModel().strokeFlow.getValue();
        assertTrue(chosen.useGradient);

        screen.requireView().findViewById(R.id.photoChangeBgNext).performClick();
        saveAtFirstSize();
        Bitmap saved = BitmapFactory.decodeFile(savedRow().resultSavePath);
        // The top row (y 0) must be near gradientColor0 and the bottom row near gradientColor1,
        // which makes the saved gradient run vertically from colour 0 to colour 1.
        assertNear(chosen.gradientColor0, saved.getPixel(1, 0));
        assertNear(chosen.gradientColor1, saved.getPixel(1, saved.getHeight() - 1));
    }

    private static void assertNear(int expected, int pixel) { // JPEG: near the colour
        // Each of red, green and blue must be within 11 of the expected colour, to allow for JPEG
        // compression.
        assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(expected)) < 12
                && Math.abs(Color.green(pixel) - Color.green(expected)) < 12 && Math.abs(Color.blue(pixel) - Color.blue(expected)) < 12);
    }

    @Test
    public void backFromTheSavedPageShowsThePhotoWithTheChosenColour() throws Exception {
        ChangeBackgroundFragment screen = openFromHome();
        RecyclerView list = screen.requireView().findViewById(R.id.background_list_view);
        // Polls until the third colour's view holder exists before clicking it.
        AppStart.waitFor(() -> list.findViewHolderForAdapterPosition(2) != null, "the background colours");
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The origin is read after idling, once the click has reached strokeFlow.
        int chosen = ((BackgroundColor) screen.getViewModel().strokeFlow.getValue()).origin;
        screen.requireView().findViewById(R.id.photoChangeBgNext).performClick();
        saveAtFirstSize();

        // The back button on the saved screen returns to change background.
        current().requireView().findViewById(R.id.iv_back).performClick();
        idleUntil(ChangeBackgroundFragment.class);
        com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView view = current().requireView().findViewById(R.id.photoChangeBgView);
        assertEquals(chosen, view.getBackgroundColor().origin);
        // The portrait must still be present and not recycled after the round trip, or the photo
        // could not be drawn.
        assertTrue(view.getIDPhoto().portrait != null && !view.getIDPhoto().portrait.isRecycled());

        // Back again skips the position screen, which let its photo go, and lands on home
        home.getOnBackPressedDispatcher().onBackPressed();
        // Reaching HomeFragment shows the position screen was skipped on the way back.
        idleUntil(com.fenvaro.photos.id.activity.HomeFragment.class);
    }

    @Test
    public void chosenColourIsSavedAsTheNewBackground() throws Exception {
        ChangeBackgroundFragment screen = openFromHome();
        BackgroundViewModel vm = screen.getViewModel();
        // Waits for the colour list to load before laying the list out.
        AppStart.waitFor(() -> !((List<?>) vm.colorsFlow.getValue()).isEmpty(), "the background colours");
        RecyclerView list = screen.requireView().findViewById(R.id.background_list_view);
        // measure(0, 0) uses unspecified specs, and a 2000x200 layout creates enough children for
        // getChildAt(2), the third colour, without waiting for a real frame.
        list.measure(0, 0);
        list.layout(0, 0, 2000, 200);
        list.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        int chosen = ((BackgroundColor) vm.strokeFlow.getValue()).origin;

        screen.requireView().findViewById(R.id.photoChangeBgNext).performClick();
        saveAtFirstSize();
        Bitmap saved = BitmapFactory.decodeFile(savedRow().resultSavePath);
        int pixel = saved.getPixel(1, 1); // JPEG: near the chosen colour
        // Per channel within 7 of the chosen colour.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - Color.red(chosen)) < 8
                && Math.abs(Color.green(pixel) - Color.green(chosen)) < 8 && Math.abs(Color.blue(pixel) - Color.blue(chosen)) < 8);

        // Reopened from the saved screen, the photo comes back with its background.
        current().requireView().findViewById(R.id.fl_change_background_view).performClick();
        idleUntil(ChangeBackgroundFragment.class);
        com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView view = current().requireView().findViewById(R.id.photoChangeBgView);
        // Polls because the saved background is restored after the screen shows.
        AppStart.waitFor(() -> view.getBackgroundColor().origin == chosen, "the saved background");
        assertEquals(chosen, view.getBackgroundColor().origin);
    }

    @Test
    public void afterARecreateThePhotoShowsAndNextOpensTheSizes() throws Exception {
        openFromHome();
        // recreate returns the controller for the new activity, so home is reassigned before
        // current() reads it again.
        home = controller.recreate().get();
        idleUntil(ChangeBackgroundFragment.class);
        com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView view = current().requireView().findViewById(R.id.photoChangeBgView);
        // Polls because the portrait is reloaded after the recreate.
        AppStart.waitFor(() -> view.getIDPhoto().portrait != null, "the photo after the recreate");
        current().requireView().findViewById(R.id.photoChangeBgNext).performClick();
        // The test passes only if next opened the size dialog and the save reached SavedFragment.
        saveAtFirstSize();
    }
}
