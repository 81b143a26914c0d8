/*
 * Robolectric tests cover the position screen, reached by picking a MediaStore photo for the
 * "two_inch" size, and the background cut-out dialog it opens. open() runs start(), openSize and
 * pick(), and then waits until the photo view holds a position state. cutOut() opens the dialog
 * with a given button, erases the middle row of its photo with the rubber tool, presses OK and
 * returns that row. The tests then check the cleared alpha on the screen's bitmap, the stored
 * bytes and the editor's portrait. One test checks that the drag and scale matrix travels to the
 * next destination, and another covers the change-background screen.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.picker.PickerTest;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import solsarex.SolsaRexDialogFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class PositionAdjustTest {
    private HomeActivity home;

    private static void touch(View v, int action, float x, float y) {
        // Each call builds a single-pointer event stamped with the current uptime for both down
        // time and event time, with no meta state.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A start with two photos of a person on a backdrop in MediaStore. */
    private void start() throws Exception {
        // MediaStore is seeded with the picker test media before launch, so the gallery has photos
        // to pick.
        AppStart.photosInMediaStore(PickerTest.Media.class, true);
        home = AppStart.launch(HomeActivity.class).get();
    }

    /** The picker the screen opened: the photo, then done when it selects several. */
    private <T> T pick(boolean several, Class<T> next) throws Exception {
        // The several flag picks the multi-select path, which needs done pressed after the photo,
        // as the doc comment above says.
        AppStart.pickPhoto(home, several);
        AppStart.waitFor(() -> next.isInstance(shown()), next.getSimpleName());
        // After the target screen appears, a second of idling lets its first posted work run
        // before it is returned.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next.cast(shown());
    }

    /** Home → view all → a size → gallery → a picked photo → the position screen with the portrait. */
    private PositionAdjustFragment open() throws Exception {
        start();
        AppStart.openSize(home, "two_inch");
        AppStart.waitFor(() -> home.findViewById(R.id.spec_gallery_layout) != null, "the size's screen");

        home.findViewById(R.id.spec_gallery_layout).performClick();
        // true takes the multi-select path through the picker on its way to the position screen.
        PositionAdjustFragment fragment = pick(true, PositionAdjustFragment.class);
        AppStart.waitFor(() -> fragment.getPhotoView().positionState != null, "the portrait on the position screen");
        return fragment;
    }

    /** Opens the cut-out dialog with the button, rubs out the middle row and saves; gives the row. */
    private int cutOut(Fragment screen, int button) throws Exception {
        // Any dialog already under the tag is remembered, so the wait below notices a new instance
        // and not the one left from an earlier call.
        Fragment before = home.getSupportFragmentManager().findFragmentByTag("NewAiCutout2DialogFragment");
        screen.requireView().findViewById(button).performClick();
        AppStart.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("NewAiCutout2DialogFragment") != before, "the cut-out dialog");
        SolsaRexDialogFragment dialog = (SolsaRexDialogFragment) home.getSupportFragmentManager().findFragmentByTag("NewAiCutout2DialogFragment");
        // canOperate starts true, so the photo being loaded is what tells the load has finished
        AppStart.waitFor(() -> dialog.getCanOperate() && dialog.mSolsaRexView.getCutoutBitmap() != null, "the cut-out dialog's photo");
        View root = dialog.requireDialog().findViewById(R.id.cutout_root);
        root.findViewById(R.id.cutout_tool_rubber).performClick();
        Bitmap source = dialog.mSolsaRexView.getCutoutBitmap();
        // Laying the view out at the bitmap's size makes touch coordinates equal bitmap pixels, so
        // the stroke lands on the chosen row.
        dialog.mSolsaRexView.layout(0, 0, source.getWidth(), source.getHeight());
        // For a bitmap 50 pixels high, row is 25.
        int row = source.getHeight() / 2;
        // Down at x 0, move to the middle and up at the full width drags the rubber across the
        // whole row.
        touch(dialog.mSolsaRexView, MotionEvent.ACTION_DOWN, 0, row);
        touch(dialog.mSolsaRexView, MotionEvent.ACTION_MOVE, source.getWidth() / 2f, row);
        touch(dialog.mSolsaRexView, MotionEvent.ACTION_UP, source.getWidth(), row);
        Thread.sleep(600); // the user looks at the cut before OK, which has a 500 ms debounce on the wall clock
        root.findViewById(R.id.cutout_ok).performClick();
        // the dialog hands its result to the screen, then closes
        AppStart.waitFor(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing(), "the cut-out dialog to save and close");
        return row;
    }

    @Test
    public void dragAndScaleGoOnToTheNextScreenAsTheMatrix() throws Exception {
        PositionAdjustFragment fragment = open();
        PositionPhotoView view = fragment.getPhotoView();
        // The photo view must show the same bitmap instance the fragment holds as its original,
        // not a copy.
        assertSame(fragment.getOriginalBitmap(), view.positionState.bitmap);
        // fit keeps the starting matrix; in Android's nine-value layout, indices 2 and 5 are the x
        // and y translation and index 0 the x scale.
        float[] fit = view.getMatrixArray();
        float x = view.getEditRectF().centerX(), y = view.getEditRectF().centerY();
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + 20, y - 30);
        touch(view, MotionEvent.ACTION_UP, x + 20, y - 30);
        // A drag of 20 right and 30 up must move the translation by exactly that amount, one to
        // one.
        assertEquals(20f, view.getMatrixArray()[2] - fit[2], 1e-3f);
        assertEquals(-30f, view.getMatrixArray()[5] - fit[5], 1e-3f);
        View bar = fragment.requireView().findViewById(R.id.position_adjust);
        // A tap at 80 percent of the position bar's width must change the x scale entry away from
        // its starting value.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 0.8f, bar.getHeight() / 2f);
        float[] placed = view.getMatrixArray();
        assertNotEquals(fit[0], placed[0], 1e-3f);

        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        fragment.requireView().findViewById(R.id.btn_next).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.id_photo1_material_backdrop_fragment, nav.getCurrentDestination().getId());
        // The next destination receives the matrix as a MatrixValues parcelable under
        // "matrixArray", and it must equal the placed values.
        MatrixValues carried = nav.getCurrentBackStackEntry().getArguments().getParcelable("matrixArray");
        assertArrayEquals(placed, carried.value, 1e-3f);
    }

    /** The dialog opens, works and closes, then opens again on its restored session. */
    @Test
    public void theCutOutDialogsResultComesBackToThePhoto() throws Exception {
        PositionAdjustFragment fragment = open();
        int row = cutOut(fragment, R.id.background_cut);
        Bitmap shown = fragment.getPhotoView().positionState.bitmap;
        assertSame(fragment.getCutoutBitmap(), shown);
        // The middle pixel of the erased row must be fully transparent on the bitmap the photo
        // view now shows.
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, row)));

        // opened again, the dialog works and closes again
        cutOut(fragment, R.id.background_cut);
        assertSame(fragment.getCutoutBitmap(), fragment.getPhotoView().positionState.bitmap);
    }

    @Test
    public void theCutOutGoesOnToTheEditorsPortrait() throws Exception {
        PositionAdjustFragment fragment = open();
        int row = cutOut(fragment, R.id.background_cut);
        // the user goes on once the screen has stored the cut-out (its view model writes it off the main thread)
        com.tencent.mmkv.MMKV store = fragment.getCutoutViewModel().store;
        // The index picks the last of four bytes for the pixel at x = width / 2 on the erased row;
        // for width 40 and row 25 it is (25*40 + 20)*4 + 3 = 4083.
        int at = (row * store.getInt("key_portrait_width", 0) + store.getInt("key_portrait_width", 0) / 2) * 4 + 3;
        AppStart.waitFor(() -> store.decodeBytes("key_portrait_bytes")[at] == 0, "the stored cut-out");
        fragment.requireView().findViewById(R.id.btn_next).performClick();
        AppStart.waitFor(() -> shown() instanceof com.fenvaro.photos.id.fragment.IDPhotoEditorFragment, "the editor");
        com.fenvaro.photos.id.fragment.IDPhotoEditorFragment editor = (com.fenvaro.photos.id.fragment.IDPhotoEditorFragment) shown();
        // The editor's portrait comes from its ImageProcessingViewModel and is filled
        // asynchronously, so the test waits for it to be non-null.
        AppStart.waitFor(() -> new androidx.lifecycle.ViewModelProvider(editor).get(app.cloth.ImageProcessingViewModel.class).portrait != null, "the editor's portrait");
        Bitmap portrait = new androidx.lifecycle.ViewModelProvider(editor).get(app.cloth.ImageProcessingViewModel.class).portrait;
        assertEquals(0, Color.alpha(portrait.getPixel(portrait.getWidth() / 2, row)));
        // The bottom row stays opaque, so only the rubbed row was cleared and not the whole
        // portrait.
        assertEquals(255, Color.alpha(portrait.getPixel(portrait.getWidth() / 2, portrait.getHeight() - 1)));

        // back to the size: the position screen goes, and the portrait it stored with it
        home.getOnBackPressedDispatcher().onBackPressed();
        AppStart.waitFor(() -> shown() instanceof PositionAdjustFragment, "the position screen");
        // The second back leaves the position screen, and the stored portrait bytes are then
        // expected to become null.
        home.getOnBackPressedDispatcher().onBackPressed();
        AppStart.waitFor(() -> store.decodeBytes("key_portrait_bytes") == null, "the stored portrait to clear");
    }

    /** Home's change-background tool reaches the other position screen; its cut-out comes back too. */
    @Test
    public void changeBackgroundPositionTakesTheCutOut() throws Exception {
        start();
        // The style_photo entry opens the change-background flow, where a single photo is picked
        // with false.
        home.findViewById(R.id.style_photo).performClick();
        ChangeBgPositionFragment fragment = pick(false, ChangeBgPositionFragment.class);
        int row = cutOut(fragment, R.id.cbp_cutout);
        Bitmap shown = fragment.positionView.positionState.bitmap;
        // The position view must show the fragment's own bitmap, now replaced by the dialog's
        // cut-out result.
        assertSame(fragment.bitmap, shown);
        assertEquals(0, Color.alpha(shown.getPixel(shown.getWidth() / 2, row)));
    }
}
