/*
 * Checks the cleanup that runs when HomeActivity starts. Two saved photo rows are inserted with
 * their files, and then the result file behind one of them is deleted. After a second launch of
 * home only the other row remains, and the deleted row's save file is gone too. Room calls go
 * through off because Room rejects the main thread the test runs on.
 */
package com.fenvaro.photos.id.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.Uri;

import androidx.room.util.DBUtil;

import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;
import idphoto.database.schema.ItemSink;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** On home start, a saved photo whose image file was deleted loses its row (and its leftover save file). */
@RunWith(RobolectricTestRunner.class)
public class HomeStartCleanupTest {
    private static <T> T off(Callable<T> body) throws Exception {
        return Executors.newSingleThreadExecutor().submit(body).get();
    }

    /**
     * Creates three empty files for each photo and builds its row. The image and save paths go
     * into the item, and the copy file becomes resultSavePath, the file the test deletes. For id 6
     * these are IDPhoto_6.jpg, copy_6.jpg and IDPhoto_6 in the files directory.
     */
    private static IDPhotoItem saved(HomeActivity home, long id) throws Exception {
        File image = new File(home.getFilesDir(), "IDPhoto_" + id + ".jpg");
        File copy = new File(home.getFilesDir(), "copy_" + id + ".jpg");
        File save = new File(home.getFilesDir(), "IDPhoto_" + id);
        image.createNewFile();
        copy.createNewFile();
        save.createNewFile();
        IDPhotoItem item = IDPhotoItemFactory.create(Uri.parse("content://media/external/images/media/" + id),
                image.getName(), image.getPath(), new SpecificIDPhoto("custom_" + id, 0), save.getPath());
        item.resultSavePath = copy.getPath();
        return item;
    }

    @SuppressWarnings("unchecked")
    private static List<IDPhotoItem> rows(ItemSink sink) throws Exception {
        // Reads every row in a blocking, read-only, non-transactional call on the sink's database.
        return (List<IDPhotoItem>) off(() -> DBUtil.performBlocking(sink.database, true, false, new IdPhotoLambda(3)));
    }

    @Test
    public void rowWhoseFileIsGoneDisappearsWhenHomeStarts() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(home).get(IDPhotoDatabaseInitializer.class).itemSink();
        IDPhotoItem kept = saved(home, 5);
        IDPhotoItem gone = saved(home, 6);
        off(() -> { sink.insertItem(kept); sink.insertItem(gone); return null; });
        assertEquals(2, rows(sink).size());
        // Only the result copy of row 6 is removed; its image and save files stay until the
        // cleanup runs.
        new File(gone.resultSavePath).delete();

        // A second launch runs the check again, and the sink is taken from the new activity.
        HomeActivity again = AppStart.launch(HomeActivity.class).get();
        ItemSink sink2 = DatabaseProvider.<IDPhotoDatabase>getInstance(again).get(IDPhotoDatabaseInitializer.class).itemSink();
        AppStart.waitFor(() -> {
            try {
                return rows(sink2).size() == 1;
            } catch (Exception e) {
                // The condition must return a plain boolean, so a checked exception from the read
                // is rethrown as an AssertionError and fails the test.
                throw new AssertionError(e);
            }
        }, "the row of the deleted file removed");
        assertEquals(5, rows(sink2).get(0).id);
        // protoBufferFilePath is the save file IDPhoto_6, and the cleanup must delete it along
        // with the row.
        assertFalse(new File(gone.protoBufferFilePath).exists());
    }
}
