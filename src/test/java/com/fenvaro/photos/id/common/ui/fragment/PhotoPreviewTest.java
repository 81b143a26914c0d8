/*
 * Robolectric tests follow a shot from the size screen's camera button to the photo preview, and
 * from there either onto the position screen or back to the camera. shoot() sets up camera
 * permission and a GL ES version, launches home, opens the "two_inch" size and presses its camera
 * button and then the shutter. At each step it waits on the fragment that shown() reports as the
 * nav host's primary fragment. The first test compares the previewed bitmap with the saved file
 * and then with the position screen's bitmap, after the portrait's size reaches the MMKV store.
 * The second test checks that retake goes back to the camera.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.test.core.app.ApplicationProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.ShadowGlRenderThread;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.tencent.mmkv.MMKV;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGlRenderThread.class, instrumentedPackages = "app.gl")
public class PhotoPreviewTest {
    private HomeActivity home;
    private NavController nav;

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Home → view all → a size → its camera button → the shutter → the preview of the shot. */
    private PhotoPreviewFragment shoot() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The camera permission is granted up front so the camera screen can open without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ConfigurationInfo gl = new ConfigurationInfo();
        // The version is packed as major in the upper 16 bits and minor in the lower 16 bits, so
        // this reports GL ES 3.2 to the app.
        gl.reqGlEsVersion = 0x30002;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        home = AppStart.launch(HomeActivity.class).get();
        nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        AppStart.openSize(home, "two_inch");
        AppStart.waitFor(() -> home.findViewById(R.id.spec_camera_layout) != null, "the size's screen");
        home.findViewById(R.id.spec_camera_layout).performClick();
        // Both the fragment and its ImageCapture are waited for, since clicking the shutter needs
        // a bound capture use case.
        AppStart.waitFor(() -> shown() instanceof CameraXFragment && ((CameraXFragment) shown()).getImageCapture() != null, "the camera");
        ((CameraXFragment) shown()).viewBinding.ivTakePhoto.performClick();
        AppStart.waitFor(() -> shown() instanceof PhotoPreviewFragment && shown().getView() != null, "the preview");
        return (PhotoPreviewFragment) shown();
    }

    @Test
    public void theShotIsPreviewedAndUsedOnThePositionScreen() throws Exception {
        PhotoPreviewFragment preview = shoot();
        // The preview's image is read as a BitmapDrawable so its pixel size can be compared with
        // the saved file.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.requireView().findViewById(R.id.image)).getDrawable()).getBitmap();
        File[] shots = home.getCacheDir().listFiles((dir, name) -> name.startsWith("camera_"));
        // Exactly one "camera_" file must exist after a single shot.
        assertEquals(1, shots.length);
        Bitmap saved = android.graphics.BitmapFactory.decodeFile(shots[0].getPath());
        // Matching width and height show that the preview displays the saved shot at its full
        // decoded size.
        assertEquals(saved.getWidth(), shown.getWidth());
        assertEquals(saved.getHeight(), shown.getHeight());

        preview.requireView().findViewById(R.id.okBtn).performClick();
        // The size screen cuts the shot out, stores the portrait in the background and opens the
        // position screen, which reads it back: the screen is let in once the store holds it.
        long end = System.currentTimeMillis() + 30_000;
        while (nav.getCurrentDestination().getId() != R.id.positionAdjustFragment && System.currentTimeMillis() < end) {
            // Main looper tasks run one at a time, with a short sleep whenever it is idle, so
            // background work can post results that then run here.
            if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10); else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        MMKV store = MMKV.defaultMMKV();
        // Both keys read 0 until the portrait is stored, so the loop ends only once the stored
        // size equals the shot's size, or when the deadline passes.
        while ((store.getInt("key_portrait_width", 0) != shown.getWidth() || store.getInt("key_portrait_height", 0) != shown.getHeight())
                && System.currentTimeMillis() < end) Thread.sleep(10);
        AppStart.waitFor(() -> shown() instanceof PositionAdjustFragment
                && ((PositionAdjustFragment) shown()).getPhotoView().positionState != null, "the position screen with the shot");
        Bitmap placed = ((PositionAdjustFragment) shown()).getOriginalBitmap();
        // The position screen's original bitmap must keep the shot's dimensions, so the shot
        // passed through without resizing.
        assertEquals(shown.getWidth(), placed.getWidth());
        assertEquals(shown.getHeight(), placed.getHeight());
    }

    @Test
    public void retakeGoesBackToTheCamera() throws Exception {
        shoot().requireView().findViewById(R.id.retakeBtn).performClick();
        // One second of idling lets the back navigation finish before the destination is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.cameraFragment, nav.getCurrentDestination().getId());
        assertTrue(shown() instanceof CameraXFragment);
    }
}
