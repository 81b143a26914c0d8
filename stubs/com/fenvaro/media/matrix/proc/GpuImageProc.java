// Stand-in for the maker's GPU image library (com.fenvaro.media.matrix.proc.GpuImageProc): runs the
// added processors in order on the CPU and hands the result to the output.
package com.fenvaro.media.matrix.proc;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import callback.ViewCallback;

public final class GpuImageProc {
    private static final AtomicLong HANDLES = new AtomicLong();

    public final long nativeHandle = HANDLES.incrementAndGet();
    public boolean released;
    public final ViewCallback callback;
    private final List<ImageProcessor> processors = new ArrayList<>();

    public GpuImageProc(ViewCallback callback) {
        this.callback = callback;
        GpuImageProcNativeBridge.register(nativeHandle);
    }

    public void addProcessor(ImageProcessor processor) {
        processors.add(processor);
    }

    /** Processes the image; while output is switched off nothing is delivered. */
    public void submitImage(Bitmap input) {
        if (released) {
            throw new IllegalStateException("GpuImageProc has released, not allow submitImage.");
        }
        Bitmap image = input;
        for (ImageProcessor p : processors) {
            image = p.apply(image);
        }
        if (GpuImageProcNativeBridge.canOutput(nativeHandle)) {
            callback.output.onImageOutput(image);
        }
    }
}
