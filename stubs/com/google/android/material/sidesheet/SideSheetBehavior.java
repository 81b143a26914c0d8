/* Stand-in for Material's SideSheetBehavior (not in Material 1.4), as DispatchRunnable (kind 11) reads it. */
package com.google.android.material.sidesheet;

public class SideSheetBehavior<V> {
    public DragHelper t0;
    public int s0;
    public int settledState = -1;

    public void x(int state) {
        settledState = state;
    }

    public interface DragHelper {
        boolean isSettling();
    }
}
