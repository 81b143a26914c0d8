/* Stand-in for a library task, as DispatchRunnable (kind 9) cancels it. */
package task;

public interface CancellableTask {
    boolean cancel(boolean mayInterrupt);
}
