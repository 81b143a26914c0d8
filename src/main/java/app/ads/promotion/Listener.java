/*
 * Callback interface with a required onError taking a message and an optional onCancel2 that does
 * nothing by default.
 */
package app.ads.promotion;

public interface Listener {
    default void onCancel2() {
    }
    void onError(String errorMsg);
}
