/* Stand-in for the maker's ads helper library (not served by any registry): told when a full-screen ad closes. */
package config;

public interface InterstitialCallback {
    void onAdClosed();
}
