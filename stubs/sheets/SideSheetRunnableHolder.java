/* Stand-in for Material's side-sheet settle runnable holder, as DispatchRunnable (kind 11) uses it. */
package sheets;

public class SideSheetRunnableHolder {
    public boolean scheduled;
    public Object behavior;
    public int state;

    public void schedule(int state) {
        this.state = state;
        scheduled = true;
    }
}
