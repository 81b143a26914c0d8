/* Stand-in for CameraX's renamed SurfaceView holder callback (camera-view is not in the build), as DispatchRunnable2 (kind 7) stores a request in it: it answers the request once the holder's surface has the requested size. */
package preview;

import android.util.Size;
import android.view.Surface;

import app.capture.SurfaceRequestTask;

import reactive.Disposable;

public class SurfaceHolderCallback {
    public final SurfaceViewPreview owner;
    public SurfaceRequestTask request;
    public Disposable releaseListener;
    public Size targetSize;
    public boolean surfaceProvided;
    public boolean invalidatePending;
    /** Size of the holder's current surface, or null before it exists. */
    public Size currentSize;

    public SurfaceHolderCallback(SurfaceViewPreview owner) {
        this.owner = owner;
    }

    /** Drops a request that was waiting for a surface. */
    public void cancelPending() {
        if (request != null && !surfaceProvided) {
            request.markUnused();
            request.completer.set(null);
            request = null;
        }
    }

    /** Gives the current surface to the request when its size matches. */
    public boolean tryProvideSurface() {
        Surface surface = owner.surfaceView.getHolder().getSurface();
        if (surfaceProvided || request == null || targetSize == null || surface == null || !targetSize.equals(currentSize)) {
            return false;
        }
        request.completer.set(surface);
        surfaceProvided = true;
        return true;
    }
}
