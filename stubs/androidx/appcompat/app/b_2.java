/* Stand-in for ActionBarDrawerToggle.Delegate, as TaggedDelegate implements it under this renamed name. */
package androidx.appcompat.app;

import android.content.Context;

public interface b_2 {
    void p(int resId);

    Context r();
}
