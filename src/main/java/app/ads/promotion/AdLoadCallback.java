package app.ads.promotion;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ListIterator;

import listeners.BannerListener;

/**
 * Told the outcome of one banner load: the loaded ad view (or null when ads are off) or the error.
 * The ads manager's callback passes the result to its listener and, on failure, tries the next ad
 * holder with the same container and ad code.
 */
public class AdLoadCallback {
    public final BannerListener listener;
    public final int index;
    public final AdsManager owner;
    public final Context context;
    public final ListIterator iterator;
    public final ViewGroup container;
    public final int adCode;
    public final String format;
    public final int iconID;

    protected AdLoadCallback() {
        this(null, 0, null, null, null, null, 0, null, 0);
    }

    public AdLoadCallback(BannerListener listener, int index, AdsManager owner, Context context, ListIterator iterator,
                          ViewGroup container, int adCode, String format, int iconID) {
        this.listener = listener;
        this.index = index;
        this.owner = owner;
        this.context = context;
        this.iterator = iterator;
        this.container = container;
        this.adCode = adCode;
        this.format = format;
        this.iconID = iconID;
    }

    public void onResult(Object ad) {
        if (listener != null) {
            listener.onResult(ad);
        }
    }

    public void onAdFailed(String error) {
        if (owner != null && index < owner.adHolders.size() - 1) {
            owner.showBannerAd(context, iterator, container, adCode, format, iconID, listener);
        }
    }
}
