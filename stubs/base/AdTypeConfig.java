/* Stand-in for the maker's ads helper library (not served by any registry): the adapters of one ad format, keyed by ad code. */
package base;

import android.util.SparseArray;

public class AdTypeConfig {
    public final SparseArray<Object> adapters = new SparseArray<>();

    public void release() {
        for (int i = 0; i < adapters.size(); i++) {
            Object adapter = adapters.valueAt(i);
            if (adapter instanceof interstitial.InterstitialAdapter) {
                ((interstitial.InterstitialAdapter) adapter).ad = null;
            }
        }
    }
}
