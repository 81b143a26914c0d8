/*
 * Runs analysis on one frame at a time, taking the newest image from the source and parking at
 * most one newer frame while the current one is analysed. processFrame wraps the first frame in a
 * CloseOnceWrapper tied to this buffer, which registers a ReleaseCallback that posts a
 * DispatchRunnable to this buffer's executor. All fields below are read and written under lock.
 */
package app.capture;

import app.executors.CallbackExecutor;
import app.holder.TaggedHolder;
import app.imagereader.FrameSource;
import app.tasks.TaskRunnable;
import app.tasks2.ListenableFuture;
import java.util.concurrent.Executor;

public final class FrameBuffer extends FrameProcessor {
    public final Object lock;
    public final Executor executor;
    /**
     * Non-null while a frame is being analysed; in this class only processFrame assigns it.
     */
    public CloseOnceWrapper currentWrapper;
    /**
     * Newer frame held back while currentWrapper is busy; it is replaced or closed, never queued
     * beside another.
     */
    public PendingTask pendingFrame;

    public FrameBuffer(Executor executor)
    {
        this.lock = new Object();
        this.executor = executor;
    }

    @Override
    public final PendingTask acquireFrame(FrameSource frameSource) {
        return frameSource.acquireLatest();
    }

    @Override
    public final void clearPending() {
        synchronized (this.lock) {
            if (this.pendingFrame != null) {
                this.pendingFrame.close();
                this.pendingFrame = null;
            }
        }
    }

    @Override
    public final void processFrame(PendingTask pendingTask)
    {
        synchronized (this.lock) {
            // Frames arriving while the processor is inactive are closed at once rather than held.
            if (!active) {
                pendingTask.close();
                return;
            }
            if (this.currentWrapper == null) {
                this.currentWrapper = new CloseOnceWrapper(pendingTask, this);
                ListenableFuture future = analyze(this.currentWrapper);

                // The analysis listener receives the wrapper through a TaggedHolder with tag 1.
                TaggedHolder delegate = new TaggedHolder(1, currentWrapper);

                CallbackExecutor callbackExecutor = com.bumptech.glide.e_2.r();
                future.addListener(new TaskRunnable(future, 0, delegate), callbackExecutor);
            }
            // while a frame is in flight, keep only the newest later frame and close the rest
            else if (pendingTask.getInfo().getTimestamp() <= this.currentWrapper.delegate.getInfo().getTimestamp()) {
                pendingTask.close();
            }
            else {
                if (this.pendingFrame != null)
                    this.pendingFrame.close();
                this.pendingFrame = pendingTask;
            }
        }
    }
}
