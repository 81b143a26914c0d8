package app.ads.promotion;

/**
 * Receives either cancellation or an error message.
 */
public interface Listener {
    void onCancel2();
    void onError(String errorMsg);
}
