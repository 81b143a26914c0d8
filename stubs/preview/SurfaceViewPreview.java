/* Stand-in for CameraX's renamed SurfaceView preview implementation (camera-view is not in the build), as DispatchRunnable2 (kind 7) hands it a surface request. */
package preview;

import android.view.SurfaceView;

public class SurfaceViewPreview {
    public final SurfaceView surfaceView;
    public final SurfaceHolderCallback surfaceCallback;

    public SurfaceViewPreview(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceCallback = new SurfaceHolderCallback(this);
    }
}
