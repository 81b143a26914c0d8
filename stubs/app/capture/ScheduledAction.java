/* Stand-in for a library's scheduled action, as DispatchRunnable (kind 1) runs it. */
package app.capture;

public interface ScheduledAction {
    void execute();
}
