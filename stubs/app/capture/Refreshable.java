/* Stand-in for a library's refreshable, as DispatchRunnable (kind 17) calls it. */
package app.capture;

public interface Refreshable {
    void refresh();
}
