/* Stand-in for the maker's promotion library (no registry serves it): told when the gift config is fetched, as DispatchRunnable2 (kind 3) passes it on. */
package fetch;

public interface GiftCallback {
    void onGiftLoaded();
}
