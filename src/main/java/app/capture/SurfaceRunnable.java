/*
 * When run, this delivers a SurfaceResult for the held surface to the consumer, with the result
 * code chosen by kind.
 */
package app.capture;

import android.view.Surface;

import callbacks.ResultConsumer;

/**
 * Hands a surface result to the consumer; {@code kind} selects the result code.
 */
public final class SurfaceRunnable implements Runnable {
    public final ResultConsumer consumer;
    public final int kind;
    public final Surface surface;

    public SurfaceRunnable(ResultConsumer consumer, Surface surface, int kind) {
        this.kind = kind;
        this.consumer = consumer;
        this.surface = surface;
    }

    /**
     * Kind 0 sends code 4, kind 1 sends code 2, and any other kind sends code 3, each time with
     * the same surface.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.consumer.accept(new SurfaceResult(4, this.surface));
                return;
            case 1:
                this.consumer.accept(new SurfaceResult(2, this.surface));
                return;
            default:
                this.consumer.accept(new SurfaceResult(3, this.surface));
                return;
        }
    }
}
