/* Stand-in for the maker's ads helper library's click callback (no registry serves it), as ViewClickDispatcher (kind 2) reports an ad click to it. */
package app.ads.listener;

public interface ClickCallback {
    void onClicked();
}
