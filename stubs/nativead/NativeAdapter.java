/* Stand-in for the maker's ads helper library (not served by any registry): a native ad format. Native ads are not served by the stand-in network: loads report no fill. */
package nativead;

import android.content.Context;
import android.view.ViewGroup;

public class NativeAdapter {
    public final int type;

    public NativeAdapter(int type) {
        this.type = type;
    }

    public void load(Context context, ViewGroup container, int iconID, int adCode, callbacks.AdDisplayCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onFailure("No fill."));
    }

    public boolean bind(Object ad, ViewGroup container) {
        return false;
    }

    /** Releases the native ads shown in container (the stand-in shows none, so only its views go). */
    public void destroy(ViewGroup container) {
        container.removeAllViews();
    }
}
