/*
 * Wraps a PendingTask in one of two close modes chosen by constructor. Kind 1 guards close with an
 * AtomicBoolean so repeated calls reach the task once. Kind 0 keeps a weak reference to a
 * FrameBuffer and registers a ReleaseCallback on the wrapper.
 */
package app.capture;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceWrapper extends TaskWrapper {
    public final int kind;
    public final Object guard;

    public CloseOnceWrapper(PendingTask pendingTask) {
        super(pendingTask);
        this.kind = 1;
        this.guard = new AtomicBoolean(false);
    }

    public CloseOnceWrapper(PendingTask pendingTask, FrameBuffer frameBuffer) {
        super(pendingTask);
        this.kind = 0;
        // The weak reference lets the FrameBuffer be collected while a frame is in flight;
        // ReleaseCallback then finds null and posts nothing.
        this.guard = new WeakReference<>(frameBuffer);
        addCloseListener(new ReleaseCallback(0, this));
    }

    @Override
    public void close() {
        switch (this.kind) {
            case 1:
                // only the first call closes the wrapped task
                if (!((AtomicBoolean) this.guard).getAndSet(true))
                    super.close();
                break;
            default:
                // Kind 0 has no guard, so each call reaches the wrapped task's close.
                super.close();
        }
    }
}
