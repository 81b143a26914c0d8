/* Stand-in for ComponentActivity's invalidateMenu (activity 1.4+, not in 1.3), as DispatchRunnable (kind 28) calls it. */
package androidx.activity;

public abstract class l_2 extends ComponentActivity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
