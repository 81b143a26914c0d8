/* Stand-in for core's renamed AccessibilityNodeProviderCompat platform bridge, as s_2 (kind 24) builds it: it forwards the platform's calls to s_2. */
package bridge;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.google.android.material.internal.s_2;

/**
 * Unlike core's bridge, this stub does not override findAccessibilityNodeInfosByText, so the
 * platform default of null applies instead of a forward.
 */
public class Bridge extends AccessibilityNodeProvider {
    public final s_2 compat;

    public Bridge(s_2 compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        NodeBridge node = compat.getChildCount(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        NodeBridge node = compat.getEventSink(focus);
        return node == null ? null : node.info;
    }
}
