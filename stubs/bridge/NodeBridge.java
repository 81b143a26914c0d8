/* Stand-in for core's renamed AccessibilityNodeInfoCompat wrapper, as s_2's node-provider branch (kind 24) returns it. */
package bridge;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeBridge {
    public final AccessibilityNodeInfo info;

    public NodeBridge(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
