/* Stand-in for Google Mobile Ads' full-screen content callback wrapper (renamed). */
package remote;

public class ContentCallbackAdapter {
    public final appopen.FullScreenCallbackBridge bridge;

    public ContentCallbackAdapter(appopen.FullScreenCallbackBridge bridge) {
        this.bridge = bridge;
    }
}
