/* Stand-in for a library resource, as DispatchRunnable (kind 15) closes it. */
package resource;

public interface ClosableResource {
    void close();
}
