/* Stand-in for a camera library's frame callback host, as the merged library lambda DispatchRunnable (kind 0) uses it. */
package app.capture;

public class CallbackHost {
    public final Object lock = new Object();
    public Object currentWrapper;
    public Object pendingFrame;
    public final java.util.List<Object> offered = new java.util.ArrayList<>();

    public void offerFrame(Object frame) {
        offered.add(frame);
    }
}
