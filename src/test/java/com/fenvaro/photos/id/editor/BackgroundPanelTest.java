/*
 * Gets BackgroundViewModel from a fresh ViewModelStore, waits for its colour list to load, and
 * checks that colorsFlow holds only solid colours and selectedFlow only gradients. It then seeds
 * strokeFlow with the photo's current background through applyColor and picks the third solid with
 * selectColor. Finally it copies strokeFlow into an IDPhoto and checks that drawBackground paints
 * the chosen colour's origin at the photo's centre.
 */
package com.fenvaro.photos.id.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhoto;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.cloth.BackgroundViewModel;

/** The background panel's view model: its colour list, and a chosen colour fills the photo's background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundPanelTest {

    @SuppressWarnings("unchecked")
    @Test
    public void chosenColourBecomesPhotoBackground() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // A new ViewModelStore gives this test its own view model instance, with no state left
        // from other tests.
        BackgroundViewModel vm = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(BackgroundViewModel.class);
        // The list loads on the IO dispatcher.
        com.fenvaro.photos.id.AppStart.waitFor(() -> !((List<?>) vm.colorsFlow.getValue()).isEmpty(), "the colour list");
        List<BackgroundColor> solids = (List<BackgroundColor>) vm.colorsFlow.getValue();
        List<BackgroundColor> gradients = (List<BackgroundColor>) vm.selectedFlow.getValue();
        // More than two solids are required so that solids.get(2) below exists.
        assertTrue(solids.size() > 2);
        for (BackgroundColor c : solids) assertTrue(!c.useGradient);
        for (BackgroundColor c : gradients) assertTrue(c.useGradient);

        SpecificIDPhoto spec = new SpecificIDPhoto("Test", 1);
        spec.pixelWidth = 60;
        spec.pixelHeight = 80;
        IDPhoto photo = new IDPhoto(spec);
        vm.applyColor(photo.backgroundColor);
        // Runs the main-thread work posted by applyColor, so that strokeFlow holds the applied
        // value before it is read.
        ShadowLooper.idleMainLooper();
        // Before any choice, the panel's current colour is the photo's own background.
        assertEquals(photo.backgroundColor, vm.strokeFlow.getValue());

        BackgroundColor chosen = solids.get(2);
        vm.selectColor(chosen);
        ShadowLooper.idleMainLooper();
        // What the editor does with the panel's current colour: it becomes the photo's background.
        photo.backgroundColor = (BackgroundColor) vm.strokeFlow.getValue();
        // The layout matches the spec's 60x80 pixels, so (30, 40) is the photo's centre pixel.
        photo.layoutPhoto(new RectF(0, 0, 60, 80));
        Bitmap out = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        photo.drawBackground(new Canvas(out));
        assertEquals(chosen.origin, out.getPixel(30, 40));
    }
}
