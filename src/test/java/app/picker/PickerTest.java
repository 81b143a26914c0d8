/*
 * Runs the cutout entry on home through the image picker, backed by a content provider registered
 * under the media authority. That provider lists image ids 2 and 1, and each id's content uri
 * streams a small PNG written to the cache directory. One test picks an image and follows the
 * result back into home until the cut-out tries to navigate. The other test cancels and checks
 * that home kept no image. The picker is built from the exact intent home started, and its result
 * is handed back to home with that same intent.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import java.io.FileInputStream;
import android.widget.GridView;
import androidx.test.core.app.ApplicationProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.activity.HomeFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics mode makes Bitmap pixels and PNG compression real, so the files written in setUp
 * hold real image data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    /** MediaStore's images as Robolectric serves them: two photos of a person on a backdrop. */
    public static class Media extends ContentProvider {
        static File dir;
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same two-row cursor with only _id, first 2 and then 1, whatever its
         * uri, projection or selection.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_id"});
            c.addRow(new Object[] {2L});
            c.addRow(new Object[] {1L});
            return c;
        }
        @Override public String getType(Uri u) { return "image/png"; }
        /**
         * Writes are no-ops, because the tests only read.
         */
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private HomeActivity home;
    private Intent request;

    @Before
    public void setUp() throws IOException {
        Context app = ApplicationProvider.getApplicationContext();
        Media.dir = app.getCacheDir();
        for (int id = 1; id <= 2; id++) {
            // Each image is 40 by 60 and white, with a 20 by 45 block at x 10 to 29 and y 15 to
            // 59. The block's blue is 90 times the id, so image 1 has 90 and image 2 has 180.
            Bitmap photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            photo.eraseColor(Color.WHITE);
            for (int y = 15; y < 60; y++) for (int x = 10; x < 30; x++) photo.setPixel(x, y, Color.rgb(200, 120, 90 * id));
            File file = new File(Media.dir, id + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(app.getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/" + id), () -> {
                        try {
                            return new FileInputStream(file);
                        } catch (IOException e) {
                            throw new AssertionError(e);
                        }
                    });
        }
        // lastUse is a static field, so it is set back to 0 to keep one test's value from reaching
        // the next.
        ReflectionHelpers.setStaticField(app.util.ListUtils.class, "lastUse", 0L);
        Robolectric.setupContentProvider(Media.class, "media");
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ConfigurationInfo gl = new ConfigurationInfo();
        // Sets the device's reported GL ES version through the shadow ActivityManager, for code
        // that reads the device configuration.
        gl.reqGlEsVersion = 0x30002;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        home = AppStart.launch(HomeActivity.class).get();
    }

    private ImagePickerActivity openPicker() {
        home.findViewById(R.id.cutout).performClick();
        // The cutout click must start the picker, and its intent is kept in request for
        // returnToHome.
        request = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(ImagePickerActivity.class, request).setup().get();
    }

    private void returnToHome(ImagePickerActivity picker) {
        assertTrue(picker.isFinishing());
        // Delivers the picker's result code and data to home as the answer to request, as the
        // framework would when the picker closes.
        shadowOf(home).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private HomeFragment homeFragment() {
        // At this point, home's first child fragment in the nav host is the home screen.
        return (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void pickedImageIsCutOutAndSentToTheCutoutTool() throws Exception {
        ImagePickerActivity picker = openPicker();
        GridView grid = picker.findViewById(R.id.picker_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 is the provider's second row, id 1, which the imageUri check below confirms.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        returnToHome(picker);
        HomeFragment fragment = homeFragment();
        assertEquals(Uri.parse("content://media/external/images/media/1"), ReflectionHelpers.getField(fragment, "imageUri"));
        // The cut-out runs on the view model's thread; its result comes back on the main looper,
        // where onImageSegmented sends tool 0 on to cutout_fragment_id (not in the graph yet).
        String target = null;
        // Polls for up to 30 seconds of real time, idling the main looper in 50 ms steps, until
        // navigation throws. The exception's message names the destination that could not be
        // reached.
        for (long end = System.currentTimeMillis() + 30_000; target == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            try {
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (IllegalArgumentException e) {
                target = e.getMessage();
            }
        }
        assertTrue(String.valueOf(target), target != null && target.contains("cutout_fragment_id"));
    }

    @Test
    public void cancellingThePickerChangesNothing() {
        ImagePickerActivity picker = openPicker();
        picker.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        returnToHome(picker);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        HomeFragment fragment = homeFragment();
        // A cancelled pick leaves imageUri null, even after two seconds of looper time.
        assertEquals(null, ReflectionHelpers.getField(fragment, "imageUri"));
    }
}
