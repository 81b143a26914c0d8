package appopen;

import android.content.Context;

import app.ads.AppOpenAdManager;
import app.handler.AdRequestCallback;
import callbacks.AdLoadCallback;

/**
 * A failed app-open request of the first id (attempt 1) tries the fallback id; a failed fallback
 * (attempt 2) ends the load and tells the listener.
 */
public final class AppOpenResultCallback implements AdRequestCallback {
    public final AppOpenAdManager manager;
    public final Context context;
    public final AdLoadCallback node;
    public final int attempt;

    public AppOpenResultCallback(AppOpenAdManager manager, Context context, AdLoadCallback node, int attempt) {
        this.manager = manager;
        this.context = context;
        this.node = node;
        this.attempt = attempt;
    }

    @Override
    public void onRequestFailed(String error) {
        if (attempt == 1) {
            manager.requestFallbackAd(context, node);
        } else {
            manager.setLoading(false);
            node.onFailure(error);
        }
    }
}
