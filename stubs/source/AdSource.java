/* Stand-in for the maker's ads helper library (not served by any registry): the ad formats one ad network serves, keyed 0 banner, 1 interstitial, 2 native, 3 app open. */
package source;

import android.util.SparseArray;

public class AdSource {
    public final SparseArray<Object> configs = new SparseArray<>();

    public Object getConfig(int type) {
        return configs.get(type);
    }
}
