/* Stand-in for a library startable, as DispatchRunnable (kind 24) starts it. */
package runtime;

public interface Startable {
    void start();
}
