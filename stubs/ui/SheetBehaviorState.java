/* Stand-in for Material's sheet state, as DispatchRunnable (kind 8) uses it. */
package ui;

public interface SheetBehaviorState {
    int getState();

    void restart();
}
