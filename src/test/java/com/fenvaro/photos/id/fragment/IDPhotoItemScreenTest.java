/*
 * Tests the saved photo's detail screen by building what a saved row needs and opening the detail
 * destination on the home activity's nav controller. open() writes a blank 413 x 531 JPEG and a
 * protobuf editing-state file into app storage, inserts a row made from them through the
 * database's item sink on a worker thread, and navigates with that row as the argument. Each test
 * calls open() first and then reads views of the nav host's primary navigation fragment through
 * current(). The tests check the size and DPI labels, that edit, print and change-background reach
 * their screens, and that saving again adds a second row.
 */
package com.fenvaro.photos.id.fragment;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import factory.IDPhotoItemFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A saved photo's detail screen. No screen of this version opens it (nothing navigates to
 * idPhotoItemFragment): the test opens its destination with a saved row, as a caller would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = com.fenvaro.photos.id.ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class IDPhotoItemScreenTest {
    /**
     * Set by open() and read by current(), so every test calls open() before anything else.
     */
    private HomeActivity home;

    /**
     * The nav host's primary navigation fragment follows each navigate and back press, so this
     * always reads the screen now on show.
     */
    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void open() throws Exception {
        home = AppStart.launch(HomeActivity.class).get();
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_2", 0);
        // These values are what the detail labels are checked against: 413 and 531 give "413x531
        // px" and a dpi of 300 gives "300 DPI".
        spec.dpi = 300; spec.pixelWidth = 413; spec.pixelHeight = 531; spec.titleRes = R.string.spfc_one_inch;
        File image = new File(home.getFilesDir(), "IDPhoto_2.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The pixels are blank; only the JPEG's 413 x 531 size matches the spec.
            Bitmap.createBitmap(413, 531, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A second file without an extension holds the editing state; its path is passed to the
        // factory as the row's last argument.
        File save = new File(home.getFilesDir(), "IDPhoto_2");
        try (FileOutputStream out = new FileOutputStream(save)) {
            // the editing state as saving writes it: the portrait's pixels and the size
            Bitmap portrait = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            // The buffer is exactly getByteCount() long, so after copyPixelsToBuffer its array()
            // holds only the pixels: 40 x 60 x 4 bytes = 9600 for ARGB_8888.
            java.nio.ByteBuffer pixels = java.nio.ByteBuffer.allocate(portrait.getByteCount());
            portrait.copyPixelsToBuffer(pixels);
            // The matrix is the 3 x 3 identity given row by row, the position rect runs from 0,0
            // to 40,60 to match the portrait, and the save size matches the JPEG.
            IDPhotosPb$SpecificSavePb.newBuilder().setSpecific(spec.toProto()).setSaveWidth(413).setSaveHeight(531)
                    .addAllBitmapMatrix(new java.util.ArrayList<>(java.util.Arrays.asList(1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f)))
                    .setPositionRectF(com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb.newBuilder().setRight(40).setBottom(60).build())
                    .setBitmap(com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb.newBuilder().setWidth(40).setHeight(60)
                            .setPixels(com.google.protobuf.ByteString.copyFrom(pixels.array())).build())
                    .build().writeTo(out);
        }
        IDPhotoItem item = IDPhotoItemFactory.create(Uri.parse("content://media/external/images/media/2"),
                image.getName(), image.getPath(), spec, save.getPath());
        // The insert runs on its own executor and get() blocks until it finishes, so the row
        // exists before the detail screen starts loading, and the database work stays off the main
        // looper.
        Executors.newSingleThreadExecutor().submit(() -> DatabaseProvider.<IDPhotoDatabase>getInstance(home)
                .get(IDPhotoDatabaseInitializer.class).itemSink().insertItem(item)).get();
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.idPhotoItemFragment, args);
        // Both checks are needed because the fragment can be primary before its view exists, and
        // the tests call requireView() right after.
        AppStart.waitFor(() -> current() instanceof IDPhotoItemFragment && current().getView() != null, "the photo's detail");
    }

    @Test
    public void detailShowsTheSavedSizeAndOpensTheCaptionEditor() throws Exception {
        open();

        TextView size = current().requireView().findViewById(R.id.tv_pixel_size);
        assertEquals("413x531 px", size.getText().toString());
        assertEquals("300 DPI", ((TextView) current().requireView().findViewById(R.id.tv_dpi)).getText().toString());

        // The edit button leads to AnnotationFragment, the screen the wait names as the caption
        // editor.
        current().requireView().findViewById(R.id.photo_item_edit).performClick();
        AppStart.waitFor(() -> current() instanceof AnnotationFragment, "the caption editor");
    }

    @Test
    public void printAndChangeBackgroundOpenTheirScreens() throws Exception {
        open();
        IDPhotoItemFragment detail = (IDPhotoItemFragment) current();
        // paperList fills in asynchronously; print is clicked only once it holds at least one
        // paper.
        AppStart.waitFor(() -> !detail.paperList.isEmpty(), "the papers the photo fits");
        detail.requireView().findViewById(R.id.photo_item_print).performClick();
        AppStart.waitFor(() -> current() instanceof PrintPreviewFragment, "the print preview");
        home.getOnBackPressedDispatcher().onBackPressed();
        // The view is waited for again because the detail's view is created anew when it comes
        // back from the back stack.
        AppStart.waitFor(() -> current() instanceof IDPhotoItemFragment && current().getView() != null, "back on the detail");
        current().requireView().findViewById(R.id.photo_item_change_bg).performClick();
        AppStart.waitFor(() -> current() instanceof ChangeBackgroundFragment, "the change-background screen");
    }

    @Test
    public void saveAgainRecordsACopy() throws Exception {
        open();
        // The media provider is set up before save is clicked, so the save's MediaStore work has a
        // provider to write to.
        org.robolectric.Robolectric.setupContentProvider(ChangeBackgroundTest.Media.class, "media");
        current().requireView().findViewById(R.id.photo_item_save).performClick();
        idphoto.database.schema.ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(home).get(IDPhotoDatabaseInitializer.class).itemSink();
        // Polls until the query returns exactly two rows: the one open() inserted and the copy
        // that save adds.
        AppStart.waitFor(() -> {
            try {
                // The query runs through Room's DBUtil.performBlocking on the sink's database, on
                // a worker executor, and the result is read only for its size.
                return ((java.util.List<?>) Executors.newSingleThreadExecutor().submit(() -> androidx.room.util.DBUtil.performBlocking(
                        sink.database, true, false, new app.idphoto.lambda.IdPhotoLambda(3))).get()).size() == 2;
            } catch (Exception e) {
                // The checked exceptions of Future.get() are rethrown unchecked so the lambda
                // compiles.
                throw new AssertionError(e);
            }
        }, "the copy's row");
    }
}
