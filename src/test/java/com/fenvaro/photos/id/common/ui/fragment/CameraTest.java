/*
 * Robolectric tests drive the camera screen reached from the home screen's camera entry. They
 * check three things: a detected face and a delayed capture into the cache directory, switching
 * the lens, and how the flash button steps through modes on each lens. Before each test, the
 * @Before method launches the home activity, clicks the camera entry and idles the main looper so
 * the navigation runs. It then takes the CameraXFragment from the nav host. Shots are found
 * through shots(), which lists cache files named with the "camera_" prefix.
 */
package com.fenvaro.photos.id.common.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.activity.HomeActivity;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraTest {
    private HomeActivity home;
    private CameraXFragment camera;

    @Before
    public void openCameraFromTheDrawer() {
        home = AppStart.launch(HomeActivity.class).get();
        home.findViewById(R.id.navigation_camera).performClick();
        // Idling runs the work the click posted to the main looper, so the destination check below
        // sees where the navigation landed.
        ShadowLooper.idleMainLooper();
        NavController nav = Navigation.findNavController(home, R.id.nav_host_fragment);
        assertEquals(R.id.cameraFragment, nav.getCurrentDestination().getId());
        // The camera fragment is taken as the first child of the nav host, so this relies on it
        // being the only child fragment there.
        camera = (CameraXFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments().get(0);
    }

    private File[] shots() {
        // Only files whose names start with "camera_" count as shots, so other cache files never
        // affect the counts below.
        return home.getCacheDir().listFiles((dir, name) -> name.startsWith("camera_"));
    }

    @Test
    public void faceIsOutlinedAndTimerCapturesAfterThreeSeconds() throws Exception {
        // The face detector's list fills in asynchronously, so the test waits until it holds a
        // face before asserting exactly one.
        AppStart.waitFor(() -> !camera.viewBinding.faceDetector.getFaces().isEmpty(), "a face in the preview");
        assertEquals(1, camera.viewBinding.faceDetector.getFaces().size());
        // The delay button is clicked before the shutter, so the shutter starts a countdown
        // instead of capturing at once.
        camera.viewBinding.ivCameraDelay.performClick();
        camera.viewBinding.ivTakePhoto.performClick();
        // At 2500 ms into the three-second delay the countdown must be visible and read "2", and
        // no file may exist yet.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
        TextView countdown = camera.viewBinding.cameraCountdownTxt;
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("2", countdown.getText().toString());
        assertEquals(0, shots().length);
        // Another 1000 ms brings the clock to 3500 ms, past the three seconds, so the capture
        // should now run.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // the file appears before the JPEG is written into it
        AppStart.waitFor(() -> shots().length > 0 && shots()[0].length() > 0, "the captured JPEG");
        assertEquals(1, shots().length);
        assertTrue(shots()[0].length() > 0);
    }

    @Test
    public void switchAndFlash() throws Exception {
        // A fresh camera screen is expected to open on the front lens.
        assertEquals(CameraSelector.LENS_FACING_FRONT, camera.getLensFacing());
        camera.viewBinding.ivCameraFlash.performClick();
        assertEquals(ImageCapture.FLASH_MODE_SCREEN, camera.getImageCapture().getFlashMode());
        camera.viewBinding.cameraSwitchBtn.performClick();
        assertEquals(CameraSelector.LENS_FACING_BACK, camera.getLensFacing());
        // The provider's bound selector is checked as well, so the switch must have rebound the
        // camera and not only changed a field.
        assertEquals(CameraSelector.LENS_FACING_BACK,
                androidx.camera.lifecycle.ProcessCameraProvider.getInstance(home).get().boundSelector.lensFacing);
        // the button stays lit from the screen flash, so the back lens goes on: auto -> off -> on
        camera.viewBinding.ivCameraFlash.performClick();
        assertEquals(ImageCapture.FLASH_MODE_AUTO, camera.getImageCapture().getFlashMode());
        camera.viewBinding.ivCameraFlash.performClick();
        assertEquals(ImageCapture.FLASH_MODE_OFF, camera.getImageCapture().getFlashMode());
        camera.viewBinding.ivCameraFlash.performClick();
        assertEquals(ImageCapture.FLASH_MODE_ON, camera.getImageCapture().getFlashMode());
        // With the back lens and its flash on, the shutter button is expected not to be selected.
        assertFalse(camera.viewBinding.ivTakePhoto.isSelected());
    }

    @Test
    public void flashStaysOnAcrossLensSwitches() {
        // One flash click on the front lens sets the screen flash, as the previous test shows, and
        // two switches bring the front lens back.
        camera.viewBinding.ivCameraFlash.performClick();
        camera.viewBinding.cameraSwitchBtn.performClick();
        camera.viewBinding.cameraSwitchBtn.performClick();
        // each switch binds a new capture, which keeps the flash the button shows
        assertEquals(camera.getFlashMode(), camera.getImageCapture().getFlashMode());
        // The flash must still not be off, so the mode chosen before the switches has survived
        // both rebinds.
        assertNotEquals(ImageCapture.FLASH_MODE_OFF, camera.getImageCapture().getFlashMode());
    }
}
