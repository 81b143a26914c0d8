package callbacks;

/** Told the outcome of an ad load: the loaded ad or the reason it failed. */
public interface AdLoadCallback {
    void onSuccess(Object ad);

    void onFailure(String error);
}
