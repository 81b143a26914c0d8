/*
 * Owns a GPU image processor for the editor. The constructor adds nine filter processors and then
 * an asset loader to it. Images the processor delivers reach resultState through an
 * ImageOutputBridge, and views read them through the read-only resultFlow. onCleared marks the
 * processor released and frees its native handle, so the processor must not be used after
 * clearing. No code in this class sets portrait, pixelBuffer, width, height, rotation or
 * intensity.
 */
package app.cloth;

import android.app.Application;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;

import com.fenvaro.media.matrix.proc.GpuImageProc;
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import assets.AssetLoader;
import callback.ViewCallback;
import kotlin.collections.CollectionsKt;
import filters.Filter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ImageProcessingViewModel extends AndroidViewModel {
    /**
     * Field initialisers run before the constructor body, so resultState already exists when the
     * bridge that writes it is created.
     */
    public final MutableStateFlow resultState = StateFlowKt.MutableStateFlow(null);
    public final ArrayList<Filter> filters;
    public final GpuImageProc processor;
    public final AssetLoader assetLoader;
    public final StateFlow resultFlow = FlowKt.asStateFlow(this.resultState);
    public Bitmap portrait;
    public ByteBuffer pixelBuffer;
    public int width;
    public int height;
    public int rotation;
    /** The beauty panel's last applied intensity (0..100). */
    public int intensity;

    public ImageProcessingViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        GpuImageProc obj = new GpuImageProc(new ViewCallback(new ImageOutputBridge(this)));
        this.processor = obj;
        // The processors are added in this list's order, with the asset loader added after all of
        // them.
        this.filters = CollectionsKt.arrayListOf(new Filter[]{new Filter(3), new Filter(8), new Filter(1), new Filter(7), new Filter(5), new Filter(4), new Filter(6), new Filter(2), new Filter(0)});
        AssetManager assets2 = app.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets2, "getAssets(...)");
        this.assetLoader = new AssetLoader(assets2);
        for (Filter filter : (ArrayList<Filter>) this.filters) {
            this.processor.addProcessor(filter.getProcessor());
        }
        this.processor.addProcessor(this.assetLoader);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        GpuImageProc gpuImageProc = this.processor;
        // released is set before the native handle is freed.
        gpuImageProc.released = true;
        GpuImageProcNativeBridge.Companion companion = GpuImageProcNativeBridge.Companion;
        long handle = gpuImageProc.nativeHandle;
        companion.getClass();
        GpuImageProcNativeBridge.releaseGpuImageProc(handle);
    }
}
