package app.capture;

import core.AdListener;

/** Kind 13: the native ad loader's ad listener, which passes a failed load on to the caller's listener. */
public final class MultiTaskHandler extends feature.AdListener {
    public final int kind;
    public final AdListener listener;

    public MultiTaskHandler(int kind, AdListener listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        if (listener != null) {
            listener.onAdFailedToLoad(error);
        }
    }
}
