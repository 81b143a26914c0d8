/*
 * Takes frames with an expiry time, and can be cleared.
 */
package app.capture;

public interface FrameSink {
    void clear();
    void submitFrame(long timestamp, flash.Startable frame);
}
