/* Stand-in for Glide's GifFrameLoader (package-private in Glide), as the GIF branch (kind 2) of the merged app.imageview.MessageHandler passes a frame on or clears its request. */
package frames;

public class FrameScheduler {
    public final Tracker requestTracker = new Tracker();
    public DelayedFrame current;

    public void onFrameReady(DelayedFrame frame) {
        current = frame;
    }

    /** Glide's RequestManager as far as the branch uses it. */
    public static class Tracker {
        public void clear(DelayedFrame frame) {
        }
    }
}
