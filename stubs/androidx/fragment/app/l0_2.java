/* Stand-in for a renamed androidx.fragment internal (SpecialEffectsController's operation: its fragment's view and final state), as DispatchRunnable2 (kind 12) applies the state. */
package androidx.fragment.app;

import android.view.View;

public class l0_2 {
    /** The fragment side of the operation: its view. */
    public static class Target {
        public final View Q0;

        public Target(View view) {
            this.Q0 = view;
        }
    }

    /** Final state: 0 removed, 1 visible, 2 gone, 3 invisible. */
    public final int a;
    public final Target c;

    public l0_2(int finalState, Target target) {
        this.a = finalState;
        this.c = target;
    }
}
