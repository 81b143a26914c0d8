/*
 * Seeds one saved photo whose database row points at a real file under the app's files directory,
 * then deletes it through the UI. The UI steps are: open My ID photos, enter selection mode from
 * the toolbar menu, select all, press delete and confirm the dialog. Success means the file is
 * gone from disk, which is polled for because the deletion can finish after the click returns.
 */
package app.home.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;

import java.io.File;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Deleting a selected photo in My ID photos also deletes its image file. */
@RunWith(RobolectricTestRunner.class)
public class DeletePhotoFilesTest {
    @Test
    public void deletedPhotoLosesItsFile() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        File photo = new File(home.getFilesDir(), "IDPhoto_7.jpg");
        // createNewFile is asserted so that a file left over from another run fails here rather
        // than later.
        assertTrue(photo.createNewFile());
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_7", 0);
        // The insert runs on its own thread and get() blocks until it is done, so the row exists
        // before the screen opens.
        Executors.newSingleThreadExecutor().submit(() -> DatabaseProvider.<IDPhotoDatabase>getInstance(home)
                .get(IDPhotoDatabaseInitializer.class).itemSink().insertItem(IDPhotoItemFactory.create(
                        Uri.parse("content://media/external/images/media/7"), photo.getName(), photo.getPath(), spec, null))).get();

        home.findViewById(R.id.create_from_camera_tv).performClick();
        AppStart.waitFor(() -> home.findViewById(R.id.delete_photo_btn) != null, "My ID photos");
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0).requireView();
        androidx.recyclerview.widget.RecyclerView photos = screen.findViewById(R.id.recycler_view);
        // Waits until the seeded row is listed, so select-all has something to select.
        AppStart.waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() > 0, "the photo listed");
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_picker, 0);
        // Select-all only acts in selection mode, which the action_picker menu item switched on.
        screen.findViewById(R.id.select_all_icon).performClick();
        screen.findViewById(R.id.delete_photo_btn).performClick();
        // Lets the confirmation dialog appear before it is fetched.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.waitFor(() -> !photo.exists(), "the file deleted");
        assertFalse(photo.exists());
    }
}
