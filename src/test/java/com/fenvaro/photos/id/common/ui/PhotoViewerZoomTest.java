/*
 * Follows a saved photo from the saved page into the zoomable viewer. A 413 x 531 JPEG is written
 * and its row inserted. The saved page opens through the navigation controller with the item, spec
 * and image uri as arguments, and its view button starts IDPhotoViewActivity. The test then draws
 * frames until SubsamplingScaleImageView reports ready, checks the decoded size, and sends a
 * double tap to see the scale grow. Native graphics mode makes Bitmap really encode and decode the
 * JPEG.
 */
package com.fenvaro.photos.id.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import factory.IDPhotoItemFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

/** The saved page's "view" opens the photo in the zoomable viewer, which decodes the file and zooms on double tap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerZoomTest {
    /** Draws the viewer's screen, as the display would each frame. */
    private static void frame(IDPhotoViewActivity viewer) {
        View root = viewer.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, which the decor view can have
        // before its first layout, so each side is at least 1 pixel.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View v, long down, int action, long at) {
        // Every event lands at x 100, y 120 with no meta keys, so both taps of the double tap hit
        // the same spot.
        v.dispatchTouchEvent(MotionEvent.obtain(down, at, action, 100, 120, 0));
    }

    @Test
    public void savedPhotoShowsInTheViewerAndDoubleTapZooms() throws Exception {
        HomeActivity home = AppStart.launch(HomeActivity.class).get();
        SpecificIDPhoto spec = new SpecificIDPhoto("custom_4", 0);
        spec.dpi = 300; spec.pixelWidth = 413; spec.pixelHeight = 531; spec.titleRes = R.string.spfc_one_inch;
        File file = new File(home.getFilesDir(), "IDPhoto_4.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank bitmap of exactly the spec's pixel size, so the sizes the viewer reports can
            // be compared with 413 and 531.
            Bitmap.createBitmap(413, 531, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Null is passed as the last argument, so this row has no save file.
        IDPhotoItem item = IDPhotoItemFactory.create(Uri.parse("content://media/external/images/media/4"), file.getName(), file.getPath(), spec, null);
        Executors.newSingleThreadExecutor().submit(() -> DatabaseProvider.<IDPhotoDatabase>getInstance(home)
                .get(IDPhotoDatabaseInitializer.class).itemSink().insertItem(item)).get();
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        args.putParcelable("specific", spec);
        args.putParcelable("imageUri", item.getUri());
        // Navigates inside the home activity's nav host rather than starting another activity.
        Navigation.findNavController(home, R.id.nav_host_fragment).navigate(R.id.saved_fragment, args);
        AppStart.waitFor(() -> {
            Fragment host = home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // The shown page is the first child fragment of the nav host; the test waits until its
            // view holds the tv_view button before clicking it.
            Fragment shown = host.getChildFragmentManager().getFragments().get(0);
            return shown.getView() != null && shown.getView().findViewById(R.id.tv_view) != null;
        }, "the saved page");
        home.findViewById(R.id.tv_view).performClick();

        // Under Robolectric the click only records the started intent, so the viewer is built from
        // that intent and brought to the resumed state with setup().
        IDPhotoViewActivity viewer = Robolectric.buildActivity(IDPhotoViewActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        SubsamplingScaleImageView zoom = viewer.imageView;
        // Polls until isReady, drawing a frame on each pass; the scale read afterwards is the
        // fitted scale the zoom is compared with.
        AppStart.waitFor(() -> {
            frame(viewer);
            return zoom.isReady();
        }, "the photo shown in the zoomable view");
        assertEquals(View.VISIBLE, zoom.getVisibility());
        // sWidth and sHeight are the source image's size, so they must equal the JPEG written
        // above.
        assertEquals(413, zoom.getSWidth());
        assertEquals(531, zoom.getSHeight());
        float fitted = zoom.getScale();

        long t = SystemClock.uptimeMillis();
        // Two 50 ms taps whose presses are 150 ms apart, on the same point, fall within Android's
        // default 300 ms double-tap timeout.
        touch(zoom, t, MotionEvent.ACTION_DOWN, t);
        touch(zoom, t, MotionEvent.ACTION_UP, t + 50);
        touch(zoom, t + 150, MotionEvent.ACTION_DOWN, t + 150);
        touch(zoom, t + 150, MotionEvent.ACTION_UP, t + 200);
        AppStart.waitFor(() -> {
            frame(viewer);
            // The zoom animates, so the test waits until no animation is running and the scale has
            // passed the fitted value.
            return zoom.anim == null && zoom.getScale() > fitted;
        }, "the double-tap zoom");
        assertTrue(zoom.getScale() > fitted);
    }
}
