package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.widgets.IDPhotoView;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class IDPhotoEditorTest {
    /** MediaStore as Robolectric serves it: the picked photos, and a file for the saved one. */
    public static class Media extends app.picker.PickerTest.Media {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return Uri.parse("content://media/external/images/media/9");
        }

        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return android.os.ParcelFileDescriptor.open(new File(getContext().getCacheDir(), "9.jpg"), android.os.ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Home tool 4 → picked photo → editor (adjust panel); a colour from the background panel shows on the photo and in the saved file; pro-only gradients stay locked. */
    @Test
    public void backgroundPanelColourShowsOnThePhoto() throws Exception {
        AppStart.photosInMediaStore(Media.class, true);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        IDPhotoEditorFragment editor = openEditor(home, R.id.change_background);
        ((BottomNavigationView) editor.requireView().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.editBackgroundFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView colours = editor.requireView().findViewById(R.id.background_list_view);
        AppStart.waitFor(() -> colours.findViewHolderForAdapterPosition(2) != null, "the colours");
        colours.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        assertEquals(0xFFD9001B, shown(view, 0.03f, 0.03f));

        // The gradients page is pro-only: an unpaid user's click leaves the background as it was.
        ((androidx.viewpager2.widget.ViewPager2) editor.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView gradients = editor.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.background_list_view);
        gradients.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0xFFD9001B, view.getIdPhotoBackgroundColor().origin);

        assertEquals(0xFFD9001B, save(home, editor).getPixel(1, 1));
    }

    /** The colour picker open in the editor is put back when the activity is re-created. */
    @Test
    public void colourPickerComesBackAfterARecreate() throws Exception {
        AppStart.photosInMediaStore(Media.class, true);
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = AppStart.launch(HomeActivity.class);
        IDPhotoEditorFragment editor = openEditor(controller.get(), R.id.change_background);
        editor.getEditorEvents().tryEmit(new app.cloth.OpenPanel(app.cloth.ColorPanel.INSTANCE));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        controller.recreate();
        AppStart.waitFor(() -> shown(controller.get()) instanceof IDPhotoEditorFragment, "the editor again");
        assertTrue(shown(controller.get()).getChildFragmentManager().findFragmentById(R.id.panel_container) instanceof app.clothes.editor.ColorPickerFragment);
    }

    /** Home tool "Make" → picked photo with a person → editor: the person shows on the photo and in the saved file. */
    @Test
    public void makeToolShowsAndSavesThePerson() throws Exception {
        AppStart.photosInMediaStore(Media.class, true);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        IDPhotoEditorFragment editor = openEditor(home, R.id.make);
        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        assertNear(PERSON, shown(view, 0.5f, 0.75f));
        assertNear(PERSON, save(home, editor).getPixel(20, 40));
    }

    /** Editor: a tune of the adjust panel, then the beauty bar, each change the photo, and the saved file is the changed portrait. */
    @Test
    public void adjustAndBeautyChangeTheSavedPortrait() throws Exception {
        AppStart.photosInMediaStore(Media.class, true);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        IDPhotoEditorFragment editor = openEditor(home, R.id.change_background);
        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        int plain = shown(view, 0.5f, 0.75f);
        android.widget.SeekBar tune = (android.widget.SeekBar) ((android.view.ViewGroup) editor.requireView().findViewById(R.id.seekbar_tune)).getChildAt(1);
        shadowOf(tune).getOnSeekBarChangeListener().onProgressChanged(tune, 150, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int adjusted = shown(view, 0.5f, 0.75f);
        ((BottomNavigationView) editor.requireView().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.editBeautyFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.SeekBar beauty = editor.requireView().findViewById(R.id.idphoto_seekbar);
        shadowOf(beauty).getOnSeekBarChangeListener().onProgressChanged(beauty, 80, true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int beautified = shown(view, 0.5f, 0.75f);
        assertNotEquals(plain, adjusted);
        assertNotEquals(adjusted, beautified);
        assertNear(beautified, save(home, editor).getPixel(20, 40));
    }

    /** The person's colour in the picked photo (AppStart.photosInMediaStore). */
    private static final int PERSON = Color.rgb(200, 120, 90);

    /** Equal colours but for a saved JPEG's error. */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    /** The editor's photo as drawn on screen, at the given fractions of the photo's bounds. */
    static int shown(IDPhotoView view, float x, float y) {
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        RectF bounds = view.getIdPhoto().viewBounds;
        return shown.getPixel((int) (bounds.left + bounds.width() * x), (int) (bounds.top + bounds.height() * y));
    }

    /** Home tool → the picked photo (id 1) → the editor, once it shows. */
    static IDPhotoEditorFragment openEditor(HomeActivity home, int tool) throws Exception {
        home.findViewById(tool).performClick();
        AppStart.pickPhoto(home, false);
        IDPhotoEditorFragment editor = (IDPhotoEditorFragment) idleUntil(home, IDPhotoEditorFragment.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return editor;
    }

    /** The editor's next → the first save choice; returns the saved file once the saved screen shows. */
    static Bitmap save(HomeActivity home, IDPhotoEditorFragment editor) throws Exception {
        editor.requireView().findViewById(R.id.next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        com.fenvaro.photos.id.common.data.bean.IDPhotoItem item = idleUntil(home, SavedFragment.class).requireArguments().getParcelable("idPhotoItem");
        return android.graphics.BitmapFactory.decodeFile(item.resultSavePath);
    }

    /** Size path → picked photo → position → editor; a wide border from the border panel keeps the person in the saved file. */
    @Test
    public void wideBorderKeepsThePersonInTheSavedFile() throws Exception {
        AppStart.photosInMediaStore(Media.class, true);
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        AppStart.openSize(home, "two_inch");
        AppStart.waitFor(() -> home.findViewById(R.id.spec_gallery_layout) != null, "the size's screen");
        home.findViewById(R.id.spec_gallery_layout).performClick();
        AppStart.pickPhoto(home, true);
        com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment position = (com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment) idleUntil(home, com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment.class);
        AppStart.waitFor(() -> position.getPhotoView().positionState != null, "the portrait on the position screen");
        position.requireView().findViewById(R.id.btn_next).performClick();
        IDPhotoEditorFragment editor = (IDPhotoEditorFragment) idleUntil(home, IDPhotoEditorFragment.class);
        AppStart.waitFor(() -> editor.getView() != null && ((IDPhotoView) editor.getView().findViewById(R.id.id_photo_view)).getIdPhoto().bitmap != null, "the editor's portrait");
        ((BottomNavigationView) editor.requireView().findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.editBorderFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((android.widget.SeekBar) editor.requireView().findViewById(R.id.circle_seekbar)).setProgress(47);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        IDPhotoView view = editor.requireView().findViewById(R.id.id_photo_view);
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        RectF frame = view.getIdPhoto().viewBounds;
        int sx = (int) frame.left + 1;
        while (screen.getPixel(sx, (int) frame.centerY()) == screen.getPixel((int) frame.left + 1, (int) frame.top + 1)) sx++;
        float share = (sx - frame.left) / frame.width(); // where the person starts on screen
        Bitmap saved = save(home, editor);
        // the frame at the corner; the person, not the frame, low in the middle
        assertNotEquals(saved.getPixel(1, 1), saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 3 / 4));
        // the saved photo is laid out as on screen: the person starts at the same share of the width
        // (within the blur of a small photo scaled up to two sizes)
        int x = 0;
        while (saved.getPixel(x, saved.getHeight() / 2) == saved.getPixel(1, 1)) x++;
        assertEquals(share, x / (float) saved.getWidth(), 0.05f);
    }

    private static androidx.fragment.app.Fragment idleUntil(HomeActivity home, Class<?> screen) throws Exception {
        AppStart.waitFor(() -> screen.isInstance(shown(home)), screen.getSimpleName());
        return shown(home);
    }

    private static androidx.fragment.app.Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
