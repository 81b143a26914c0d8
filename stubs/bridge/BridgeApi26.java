/* Stand-in for core's renamed API 26 AccessibilityNodeProviderCompat bridge, as s_2 (kind 24) builds it on API 26 and up. */
package bridge;

import com.google.android.material.internal.s_2;

public class BridgeApi26 extends Bridge {
    public BridgeApi26(s_2 compat) {
        super(compat);
    }
}
