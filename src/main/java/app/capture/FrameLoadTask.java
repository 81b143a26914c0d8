/*
 * Analyses every frame as it arrives, with no buffering: each frame from acquireNext goes straight
 * to analysis. A TaggedDelegate of kind 0 holding the frame is attached to the result, so a
 * failure closes it.
 */
package app.capture;

import app.executors.CallbackExecutor;
import app.imagereader.FrameSource;
import app.tasks.TaskRunnable;
import app.tasks2.ListenableFuture;

public final class FrameLoadTask extends FrameProcessor {
    @Override
    public final PendingTask acquireFrame(FrameSource frameSource) {
        return frameSource.acquireNext();
    }

    @Override
    public final void processFrame(PendingTask pendingTask) {
        ListenableFuture future = analyze(pendingTask);
        TaggedDelegate delegate = new TaggedDelegate(0, pendingTask);
        CallbackExecutor executor = com.bumptech.glide.e_2.r();
        future.addListener(new TaskRunnable(future, 0, delegate), executor);
    }

    @Override
    public final void clearPending() {
    }
}
