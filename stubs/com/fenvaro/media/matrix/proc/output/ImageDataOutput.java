// Stand-in for the maker's GPU image library's output target: keeps the last image delivered.
package com.fenvaro.media.matrix.proc.output;

import android.graphics.Bitmap;

public abstract class ImageDataOutput {
    private volatile Bitmap latest;

    public void onImageOutput(Bitmap image) {
        latest = image;
    }

    public Bitmap getLatest() {
        return latest;
    }
}
