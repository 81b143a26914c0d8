// Stand-in for the maker's GPU image library (com.fenvaro.media.matrix.proc): one step of the processing chain, run on the CPU.
package com.fenvaro.media.matrix.proc;

import android.graphics.Bitmap;

public interface ImageProcessor {
    /** Returns the processed image (a new bitmap or the input itself when the step has no effect). */
    Bitmap apply(Bitmap input);
}
