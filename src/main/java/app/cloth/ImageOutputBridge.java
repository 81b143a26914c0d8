package app.cloth;

import android.graphics.Bitmap;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

/**
 * Output target for the GPU processor: each image it delivers goes on to the resultState of the
 * view model it was created with, which the editor shows on its photo.
 */
public final class ImageOutputBridge extends ImageDataOutput {
    public final ImageProcessingViewModel owner;

    public ImageOutputBridge(ImageProcessingViewModel imageProcessingViewModel) {
        this.owner = imageProcessingViewModel;
    }

    @Override
    public void onImageOutput(Bitmap image) {
        super.onImageOutput(image);
        this.owner.resultState.setValue(image);
    }
}
