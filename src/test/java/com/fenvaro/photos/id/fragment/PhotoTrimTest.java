/*
 * Checks the crop screen through the flow a user takes, plus one bare layout check of the crop
 * view. start() fills the test MediaStore and launches home; savedPage() then opens the
 * change-background tool, picks a photo, and saves from the editor with the first dialog choice.
 * The crop test picks the first common size, saves again through the DPI dialog, and then checks
 * the decoded file's aspect and the database row. shown() and await() poll the nav host's primary
 * fragment, and rows() reads the item table on a worker thread.
 */
package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.test.core.app.ApplicationProvider;
import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.widgets.IDPhotoTrimView;
import idphoto.database.schema.ItemSink;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Home tool 4 → editor → saved page → crop: a size picked in the crop screen is saved at that size's aspect. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl", qualifiers = "w411dp-h731dp")
public class PhotoTrimTest {
    /**
     * Set by start(); shown(), await() and rows() all read it.
     */
    private HomeActivity home;

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Polls until the shown screen is of the given class, then reads it again and casts it to that
     * class.
     */
    private <T> T await(Class<T> screen) {
        AppStart.waitFor(() -> screen.isInstance(shown()), screen.getSimpleName());
        return screen.cast(shown());
    }

    private void start() throws Exception {
        AppStart.photosInMediaStore(IDPhotoEditorTest.Media.class, true);
        AppStart.memoryToSpare();
        home = AppStart.launch(HomeActivity.class).get();
    }

    /** The saved page as a user reaches it: home tool 4, a picked photo, the editor, saved at 300 dpi. */
    private SavedFragment savedPage() throws Exception {
        start();
        home.findViewById(R.id.change_background).performClick();
        AppStart.pickPhoto(home, false);
        IDPhotoEditorFragment editor = await(IDPhotoEditorFragment.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Next opens a dialog of save choices; its first entry is clicked to save, the same steps
        // IDPhotoEditorTest.save takes.
        editor.requireView().findViewById(R.id.next).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        return await(SavedFragment.class);
    }

    @SuppressWarnings("unchecked")
    private List<IDPhotoItem> rows() throws Exception {
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(home).get(IDPhotoDatabaseInitializer.class).itemSink();
        // Runs the query through Room's DBUtil.performBlocking on a worker executor and blocks on
        // get(); the result is cast unchecked to a list of items.
        return (List<IDPhotoItem>) Executors.newSingleThreadExecutor()
                .submit(() -> DBUtil.performBlocking(sink.database, true, false, new IdPhotoLambda(3))).get();
    }

    @Test
    public void cropIsSavedAtThePickedSizesAspect() throws Exception {
        SavedFragment saved = savedPage();
        saved.requireView().findViewById(R.id.fl_crop_view).performClick();
        PhotoTrimFragment trim = await(PhotoTrimFragment.class);
        // The crop view's photo and its bitmap load asynchronously, so both must be non-null
        // before sizes are picked.
        AppStart.waitFor(() -> trim.trimView.idPhoto != null && trim.trimView.idPhoto.bitmap != null, "the photo in the crop screen");
        RecyclerView specs = trim.requireView().findViewById(R.id.trim_spec_list);
        AppStart.waitFor(() -> specs.getAdapter().getItemCount() > 0, "the common sizes");
        // The list gets a measure and layout pass by hand so that position 0 has a bound view
        // holder; without one, findViewHolderForAdapterPosition returns null.
        specs.measure(0, 0);
        specs.layout(0, 0, 1000, 2000);
        specs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SpecificIDPhoto size = trim.photo;
        // A size that is not square makes the aspect check below tell the picked size from a
        // square crop.
        assertNotEquals(size.pixelWidth, size.pixelHeight);

        // The DPI button opens a dialog, and its first entry starts the save.
        trim.requireView().findViewById(R.id.trim_dpi).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        SavedFragment next = await(SavedFragment.class);
        // A new SavedFragment instance must show; otherwise await could return the first saved
        // page before the crop's page replaces it.
        AppStart.waitFor(() -> next != saved, "the saved page of the crop");
        IDPhotoItem item = next.requireArguments().getParcelable("idPhotoItem");
        Bitmap cropped = BitmapFactory.decodeFile(item.resultSavePath);
        // The aspects are compared as width x 1000 / height in integers within 5: 413 x 531 gives
        // 413000 / 531 = 777, so a cropped file at 772 to 782 passes.
        assertEquals(size.pixelWidth * 1000 / size.pixelHeight, cropped.getWidth() * 1000 / cropped.getHeight(), 5);
        // The row is a trim (save type 3) of that file; the test's MediaStore gives every save one id, so it replaced the editor's row.
        IDPhotoItem row = rows().get(0);
        assertEquals(3, row.protoBufferSaveType);
        assertEquals(item.resultSavePath, row.resultSavePath);
    }

    @Test
    public void tallPhotoFillsTheCropFrameWidth() {
        IDPhotoTrimView view = new IDPhotoTrimView(ApplicationProvider.getApplicationContext(), null);
        SpecificIDPhoto size = new SpecificIDPhoto("p", 4);
        size.pixelWidth = 413;
        size.pixelHeight = 531;
        view.idPhoto.specificPhoto = size;
        view.idPhoto.bitmap = Bitmap.createBitmap(980, 4000, Bitmap.Config.ARGB_8888);
        // The spec is 413 x 531 while the 980 x 4000 bitmap is far taller than that aspect, and
        // the view is laid out at 1080 x 1920 without a measure pass.
        view.layout(0, 0, 1080, 1920);
        // The frame is 980 wide: the photo fills its width, not the view's 1080.
        assertEquals(980f, view.idPhoto.displayRect.width(), 1f);
    }
}
