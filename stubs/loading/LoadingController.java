/* Stand-in for a camera library's renamed controller with an active flag, as DispatchRunnable2 (kind 4) picks one of two runnables by it. */
package loading;

public class LoadingController {
    public boolean active;
}
