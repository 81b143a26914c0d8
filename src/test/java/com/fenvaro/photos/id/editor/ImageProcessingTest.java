/*
 * Gets ImageProcessingViewModel from a fresh store and pushes a 4x4 grey bitmap through its
 * processor, reading each result from the ImageOutputBridge set as the callback output. It checks
 * that the untouched pipeline returns the grey unchanged and that setting the first filter to 50
 * changes the pixel. It then checks that a skin-colour parameter written while output is paused
 * gives no result until output is enabled again, and then changes the pixel.
 */
package com.fenvaro.photos.id.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.cloth.ImageOutputBridge;
import app.cloth.ImageProcessingViewModel;
import filters.Filter;

/** Adjust and beauty values of the editor's processing view model change the portrait it outputs. */
@RunWith(RobolectricTestRunner.class)
public class ImageProcessingTest {

    /**
     * Reads the latest output right after submitImage with no waiting, so the test relies on the
     * result being ready when submitImage returns.
     */
    private static Bitmap run(ImageProcessingViewModel vm, Bitmap in) {
        vm.processor.submitImage(in);
        return ((ImageOutputBridge) vm.processor.callback.output).getLatest();
    }

    @Test
    public void adjustAndBeautyValuesChangeBitmap() {
        Application app = ApplicationProvider.getApplicationContext();
        ImageProcessingViewModel vm = new ViewModelProvider(new ViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(app)).get(ImageProcessingViewModel.class);
        Bitmap portrait = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.rgb(100, 100, 100));
        // With no tune or beauty value set, the pixel comes back as the input grey.
        assertEquals(Color.rgb(100, 100, 100), run(vm, portrait).getPixel(1, 1));

        // The first tune of the list; a positive value brightens.
        Filter first = (Filter) vm.filters.get(0);
        first.setValue(50);
        int adjusted = run(vm, portrait).getPixel(1, 1);
        assertNotEquals(Color.rgb(100, 100, 100), adjusted);
        // Reset to 0 so the beauty check below measures the beauty parameter alone.
        first.setValue(0);

        // Beauty: output is paused while the parameters are written, then the skin colour brightens.
        GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(vm.processor.nativeHandle, false);
        vm.assetLoader.params.putFloat("skin_color_intensity", 0.5f);
        ImageOutputBridge out = (ImageOutputBridge) vm.processor.callback.output;
        // Clears the latest output, so the null check below shows that nothing was produced while
        // output was off.
        out.onImageOutput(null);
        vm.processor.submitImage(portrait);
        assertNull(out.getLatest());
        GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(vm.processor.nativeHandle, true);
        // Once output is enabled again, the same input comes out changed by the skin-colour
        // intensity.
        assertNotEquals(Color.rgb(100, 100, 100), run(vm, portrait).getPixel(1, 1));
    }
}
