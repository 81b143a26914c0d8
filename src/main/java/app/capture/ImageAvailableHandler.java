/*
 * Forwards each image-available signal from an ImageReader to a frame listener on the given
 * executor. The closed check and the hand-off to the executor happen under the reader state's
 * lock. Because of this, no dispatch task is queued once the state has been marked closed. Each
 * signal queues one task built with mode 0.
 */
package app.capture;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {

    public final state.ReaderState readerState;
    public final Executor executor;
    public final core.FrameListener listener;

    public ImageAvailableHandler(state.ReaderState readerState, Executor executor, core.FrameListener listener) {
        this.readerState = readerState;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        state.ReaderState currentState = this.readerState;
        Executor currentExecutor = this.executor;
        core.FrameListener currentListener = this.listener;
        synchronized (currentState.lock) {
            if (!currentState.closed) {
                currentExecutor.execute(new ImageDispatchTask(currentState, 0, currentListener));
            }
        }
    }
}
