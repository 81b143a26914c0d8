/* Stand-in for CameraX (androidx.camera), a device that cannot run here: same API names, a plain camera that hands out frames drawn by FakeSensor. */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FakeSensor;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;
import app.tasks2.ListenableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    public final List<UseCase> bound = new ArrayList<>();
    public CameraSelector boundSelector;

    /**
     * Done at once with the shared instance, unlike CameraX, whose future completes after setup.
     */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
            public boolean cancel(boolean interrupt) { return false; }
            public boolean isCancelled() { return false; }
            public boolean isDone() { return true; }
            public ProcessCameraProvider get() { return INSTANCE; }
            public ProcessCameraProvider get(long timeout, TimeUnit unit) { return INSTANCE; }
        };
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.sensor = null;
        }
        bound.clear();
        boundSelector = null;
    }

    /**
     * Ignores the owner and returns the sensor, unlike CameraX, which ties the use cases to the
     * lifecycle and returns a Camera.
     */
    public Object bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        FakeSensor sensor = new FakeSensor(selector.lensFacing);
        boundSelector = selector;
        for (UseCase useCase : useCases) {
            useCase.sensor = sensor;
            bound.add(useCase);
        }
        for (UseCase useCase : useCases) {
            if (useCase instanceof Preview && ((Preview) useCase).surfaceProvider != null) {
                ((Preview) useCase).surfaceProvider.onFrame(sensor.frame());
            } else if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).deliverFrame();
            }
        }
        return sensor;
    }
}
