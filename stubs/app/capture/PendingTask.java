/* Stand-in for a library's pending task, as TaggedDelegate closes it on failure. */
package app.capture;

public interface PendingTask {
    void close();
}
