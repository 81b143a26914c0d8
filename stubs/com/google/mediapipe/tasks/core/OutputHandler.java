/* Stand-in for MediaPipe face detection (its native model cannot load here): it reports the box of the skin-coloured pixels of the frame it is given. */
package com.google.mediapipe.tasks.core;

public final class OutputHandler {
    public interface ResultListener<R, I> {
        void run(R result, I input);
    }
}
