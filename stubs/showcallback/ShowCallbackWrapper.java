/* Stand-in for the maker's ads helper library (not served by any registry): passes an app-open ad's dismissal on to its listener. */
package showcallback;

public class ShowCallbackWrapper {
    public final Object owner;
    public final int kind;
    public final AppOpenShowListener listener;

    public ShowCallbackWrapper(Object owner, int kind, AppOpenShowListener listener) {
        this.owner = owner;
        this.kind = kind;
        this.listener = listener;
    }

    public void onDismissed() {
        if (listener != null) {
            listener.onClosed();
        }
    }
}
