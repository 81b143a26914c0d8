/* Stand-in for Material's bottom-sheet settle holder, as DispatchRunnable (kind 7) uses it. */
package ui;

public class SheetHolder {
    public Behavior behavior;

    public interface Behavior {
        int getState();

        void complete(boolean animate);
    }
}
