/* Stand-in for a library disposable, as DispatchRunnable (kind 25) disposes it. */
package disposal;

public interface Disposable {
    void dispose();
}
