package app.ads.promotion;

/** Told the outcome of one ad load: the loaded ad view (or null when ads are off) or the error. */
public interface AdLoadCallback {
    void onResult(Object ad);

    void onAdFailed(String error);
}
