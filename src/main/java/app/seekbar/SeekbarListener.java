package app.seekbar;

/**
 * Listener of DoubleSideSeekbar: the value runs from -max to max, 0 in the middle.
 */
public interface SeekbarListener {
    void onValueChanged(int value);

    default void onStartTracking() {
    }

    default void onCallbackIdle() {
    }
}
