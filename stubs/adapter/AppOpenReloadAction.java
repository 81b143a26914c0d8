/* Stand-in for the maker's ads helper library (not served by any registry): when the first app-open tier fails, the adapter's own tiers are tried. */
package adapter;

import android.content.Context;

public class AppOpenReloadAction implements app.handler.AdRequestCallback {
    public final appopen.AppOpenAdapter adapter;
    public final Context context;
    public final callbacks.AdLoadCallback callback;

    public AppOpenReloadAction(appopen.AppOpenAdapter adapter, Context context, callbacks.AdLoadCallback callback, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRequestFailed(String error) {
        adapter.load(context, callback);
    }
}
