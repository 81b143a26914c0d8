/* Stand-in for Glide's view-target wrapper, as DispatchRunnable (kind 4) reads it. */
package app.capture;

public class ViewWrapper {
    public Object delegate;
}
