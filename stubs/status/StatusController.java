/* Stand-in for a library status controller, as DispatchRunnable (kind 20) updates it. */
package status;

public abstract class StatusController {
    public boolean cleared;
    /** Which of two runnables DispatchRunnable2 (kind 6) runs. */
    public boolean enabled;

    public abstract void update();
}
