/* Stand-in for the maker's ads helper library (not served by any registry): when the first banner tier fails, the banner helper's own tiers are tried. */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class BannerReloadAction implements app.handler.AdRequestCallback {
    public final banner.BannerAdapter adapter;
    public final Context context;
    public final ViewGroup container;
    public final View view;
    public final int backgroundColor;
    public final app.ads.promotion.AdLoadCallback callback;

    public BannerReloadAction(banner.BannerAdapter adapter, Context context, ViewGroup container, View view, int backgroundColor, app.ads.promotion.AdLoadCallback callback, int kind) {
        this.adapter = adapter;
        this.context = context;
        this.container = container;
        this.view = view;
        this.backgroundColor = backgroundColor;
        this.callback = callback;
    }

    @Override
    public void onRequestFailed(String error) {
        adapter.load(context, container, view, backgroundColor, callback);
    }
}
