/* Stand-in for a library status controller, as DispatchRunnable (kind 20) updates it. */
package status;

public abstract class StatusController {
    public boolean cleared;

    public abstract void update();
}
