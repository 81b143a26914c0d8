/* Stand-in for the maker's ads helper library (not served by any registry): told when an app-open ad closes. */
package showcallback;

public interface AppOpenShowListener {
    void onClosed();
}
