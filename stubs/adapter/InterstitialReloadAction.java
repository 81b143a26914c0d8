/* Stand-in for the maker's ads helper library (not served by any registry): when the first interstitial tier fails, the fallback tier is tried. */
package adapter;

import android.content.Context;

public class InterstitialReloadAction implements app.handler.AdRequestCallback {
    public final interstitial.InterstitialAdapter adapter;
    public final Context context;
    public final callbacks.AdLoadCallback callback;

    public InterstitialReloadAction(interstitial.InterstitialAdapter adapter, Context context, callbacks.AdLoadCallback callback, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRequestFailed(String error) {
        adapter.load(context, callback);
    }
}
