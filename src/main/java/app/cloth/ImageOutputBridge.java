package app.cloth;

import com.fenvaro.media.matrix.proc.output.ImageDataOutput;

/**
 * Output target for the GPU processor; it holds the view model it was created with.
 */
public final class ImageOutputBridge extends ImageDataOutput {
    public final ImageProcessingViewModel owner;

    public ImageOutputBridge(ImageProcessingViewModel imageProcessingViewModel) {
        this.owner = imageProcessingViewModel;
    }
}
