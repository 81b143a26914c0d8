/* Stand-in for androidx.fragment's renamed Operation.State.applyState, as DispatchRunnable2 (kind 12) puts a fragment view in its final state. */
package util;

import android.view.View;
import android.view.ViewGroup;

public final class ViewStateApplier {
    private ViewStateApplier() {
    }

    /** 0 removes the view from its parent, 1 shows it, 2 makes it gone, 3 makes it invisible. */
    public static void apply(View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
