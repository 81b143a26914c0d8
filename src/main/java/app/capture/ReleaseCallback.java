/*
 * Close listener with two modes. Kind 0 targets a CloseOnceWrapper and, if its FrameBuffer is
 * still reachable, posts a DispatchRunnable to that buffer's executor. Other kinds target a
 * TrackingSource, counting one released item down and forwarding the closed wrapper to that
 * source's own listener.
 */
package app.capture;

import java.lang.ref.WeakReference;

public final class ReleaseCallback implements CloseListener {
    public final int kind;
    public final Object target;

    public ReleaseCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCallback(TaskWrapper wrapper) throws Exception {
        switch (kind) {
            case 0:
                // get() returns null once the buffer has been collected, and then nothing is
                // posted.
                FrameBuffer frameBuffer = (FrameBuffer) ((WeakReference) ((CloseOnceWrapper) this.target).guard).get();
                if (frameBuffer != null) {
                    DispatchRunnable runnable = new DispatchRunnable(0, frameBuffer);
                    frameBuffer.executor.execute(runnable);
                }
                break;
            default:
                TrackingSource source = (TrackingSource) this.target;
                CloseListener listener;
                synchronized (source.lock) {
                    source.outstanding--;
                    // close once a pending close request sees the last outstanding item released
                    if (source.closing && source.outstanding == 0) {
                        source.close();
                    }
                    listener = source.closeListener;
                }
                // The listener is read inside the lock but invoked after it is released, so its
                // code runs without holding source.lock.
                if (listener != null)
                    listener.onCallback(wrapper);
        }
    }
}
