/* Listener of the promoted-apps list load that MenuUtils.requestList reports to: onReady once the list is in, onError with a message. */
package app.imageview;

public interface ViewListener {
    void onReady();

    void onError(String message);
}
