/* Stand-in for a renamed CameraX internal (camera-core / camera-camera2 are not in the build) (the screen-flash step of a capture), as DispatchRunnable2 (kind 16) applies the flash UI through its sink. */
package pipeline;

import flash.Startable;

public class ScreenFlashTask {
    /** Applies the screen flash until the expiry time, then runs the listener. */
    public static class FrameSink implements app.capture.FrameSink {
        public long expirationTime;

        public void submitFrame(long expirationTime, Startable listener) {
            this.expirationTime = expirationTime;
            if (listener != null) {
                listener.start();
            }
        }

        public void clear() {
            expirationTime = 0;
        }
    }

    public final app.capture.FrameSink frameSink = new FrameSink();
}
