/* Stand-in for a renamed androidx.fragment internal (SpecialEffectsController itself: the container it animates in), as DispatchRunnable2 (kinds 12, 13) uses it. */
package androidx.fragment.app;

import android.view.ViewGroup;

public class h {
    public final ViewGroup a;

    public h(ViewGroup container) {
        this.a = container;
    }
}
