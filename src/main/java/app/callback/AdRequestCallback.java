package app.callback;

/** Receives a result produced on another thread; the GL thread hands it the read-back pixels. */
public interface AdRequestCallback {
    Object accept(Object result);
}
