/* Stand-in for the maker's ads helper library (not served by any registry): told the outcome of a native ad load. */
package callbacks;

public interface AdDisplayCallback {
    void onComplete();

    boolean isCancellable();

    void onSuccess(Object ad);

    void onFailure(String error);

    void onCancel();
}
