/*
 * Stand-in for the maker's ads helper library (not served by any registry): the interstitial format. It loads through the stand-in network (H9_2) and keeps the loaded
 * ad until it is shown.
 */
package interstitial;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.application.AdApplication;
import callbacks.AdLoadCallback;
import com.google.android.gms.internal.ads.H9_2;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

public class InterstitialAdapter {
    public final int type;
    public H9_2 ad;
    public boolean isLoading;

    public InterstitialAdapter(int type) {
        this.type = type;
    }

    public String getAdUnitId(Context context, int group, int item) {
        Context app = context.getApplicationContext();
        if (app instanceof Application && app instanceof AdApplication) {
            String id = ((AbstractApplication) app).get(group, item);
            return id == null ? "" : id;
        }
        return "";
    }

    public void initialize(Context context) {
    }

    /** The fallback tier: the item just before the first tier's (5319, 5322, 5325). */
    public void load(Context context, AdLoadCallback callback) {
        int item = type == 0 ? 5319 : type == 1 ? 5322 : 5325;
        String id = getAdUnitId(context, 4628, item);
        if (TextUtils.isEmpty(id)) {
            isLoading = false;
            callback.onFailure("AdUnitId is empty");
            return;
        }
        loadWithFallback(context, id, callback, error -> {
            isLoading = false;
            callback.onFailure(error);
        });
    }

    public void loadWithFallback(Context context, String adUnitId, AdLoadCallback callback, app.handler.AdRequestCallback fallback) {
        H9_2.load(context, adUnitId, new H9_2.LoadCallback() {
            @Override
            public void onAdLoaded(H9_2 loaded) {
                ad = loaded;
                isLoading = false;
                callback.onSuccess(loaded);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                fallback.onRequestFailed(error);
            }
        });
    }
}
