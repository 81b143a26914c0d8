package app.handler;

/** Told when an ad request of one tier fails, so that the next tier can be tried. */
public interface AdRequestCallback {
    void onRequestFailed(String error);
}
