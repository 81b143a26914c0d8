/* Stand-in for CameraX's renamed SurfaceRequest (camera-core is not in the build), as DispatchRunnable2 (kind 7) answers it with a surface or as unused. */
package app.capture;

import android.util.Size;

import futures.Completer;

public class SurfaceRequestTask {
    public final Size size;
    public final Completer completer = new Completer();
    public boolean unused;

    public SurfaceRequestTask(Size size) {
        this.size = size;
    }

    public void markUnused() {
        unused = true;
    }
}
