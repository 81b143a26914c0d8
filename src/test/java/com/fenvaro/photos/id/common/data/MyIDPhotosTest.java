/*
 * Follows a saved ID photo through its life. saved() writes the photo's spec to a protobuf file
 * and builds its row, and the row is inserted through the ItemSink. The row then shows in the home
 * screen's recent list, is read back with its file, and is finally removed together with a second
 * row by a PhotoListTask. Each Room call runs through off on another thread because the test holds
 * the main thread.
 */
package com.fenvaro.photos.id.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;
import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyIDPhotosTest {
    private static <T> T off(Callable<T> body) throws Exception {
        return Executors.newSingleThreadExecutor().submit(body).get();
    }

    /**
     * The spec gets 413 x 531 px at 300 dpi before it is serialised, so the file carries the same
     * sizes as the row. The same IDPhoto_<id> file is passed both as the image path and as the
     * save path.
     */
    private static IDPhotoItem saved(HomeActivity activity, long id, String title) throws Exception {
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_" + id, 0);
        spec.title = title;
        spec.pixelWidth = 413;
        spec.pixelHeight = 531;
        spec.dpi = 300;
        File proto = new File(activity.getFilesDir(), "IDPhoto_" + id);
        try (FileOutputStream out = new FileOutputStream(proto)) {
            // Wraps the spec in a SpecificSavePb with a save width of 413 and writes it.
            // try-with-resources closes the stream before the row points at the file.
            IDPhotosPb$SpecificSavePb.newBuilder().setSpecific(spec.toProto()).setSaveWidth(413).build().writeTo(out);
        }
        return IDPhotoItemFactory.create(Uri.parse("content://media/external/images/media/" + id),
                "IDPhoto_" + id + ".jpg", proto.getPath(), spec, proto.getPath());
    }

    @Test
    public void savedRowIsListedOnHomeAndDeleteRemovesIt() throws Exception {
        HomeActivity activity = AppStart.launch(HomeActivity.class).get();
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(activity).get(IDPhotoDatabaseInitializer.class).itemSink();
        IDPhotoItem first = saved(activity, 7, "My visa");
        off(() -> { sink.insertItem(first); return null; });
        RecyclerView recent = activity.findViewById(R.id.home_size_rv);
        // The list fills asynchronously after the insert, so the test waits until the adapter
        // exists and holds at least one item.
        AppStart.waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() > 0, "the saved row on home");
        // Measuring with unspecified specs and laying the list out in a 1000 x 1000 box creates
        // its child views, so getChildAt(0) is not null below.
        recent.measure(0, 0);
        recent.layout(0, 0, 1000, 1000);
        assertEquals(1, recent.getAdapter().getItemCount());
        // The shown title comes from spec.title as set in saved().
        assertEquals("My visa", ((TextView) recent.getChildAt(0).findViewById(R.id.item_recent_title)).getText().toString());

        List<IDPhotoItem> rows = (List<IDPhotoItem>) off(() -> DBUtil.performBlocking(sink.database, true, false, new IdPhotoLambda(3)));
        // The stored path must still lead to the protobuf file; parsing it gives back the key
        // custom_7 and the 531 px height written in saved().
        try (FileInputStream in = new FileInputStream(rows.get(0).protoBufferFilePath)) {
            IDPhotosPb$SpecificSavePb save = IDPhotosPb$SpecificSavePb.parseFrom(in);
            assertEquals("custom_7", save.getSpecific().getSpecific().getKey());
            assertEquals(531, save.getSpecific().getPixelHeight());
        }

        IDPhotoItem second = saved(activity, 8, "Other");
        off(() -> { sink.insertItem(second); return null; });
        // A PhotoListTask with 1 as its last argument covers both listed rows, the stored row 7
        // and the new row 8. The empty read that follows shows both are gone.
        off(() -> DBUtil.performBlocking(sink.database, false, true, new PhotoListTask(sink, Arrays.asList(rows.get(0), second), 1)));
        assertTrue(((List<?>) off(() -> DBUtil.performBlocking(sink.database, true, false, new IdPhotoLambda(3)))).isEmpty());
    }
}
