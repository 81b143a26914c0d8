/* Stand-in for a library loading controller, as DispatchRunnable (kind 16) updates it. */
package resource;

public abstract class LoadingController {
    public boolean cancelled;

    public abstract void update();
}
