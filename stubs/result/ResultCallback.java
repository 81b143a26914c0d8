/* Stand-in for a library result callback, as DispatchRunnable (kind 26) calls it. */
package result;

public interface ResultCallback {
    void onResult(Object result);
}
