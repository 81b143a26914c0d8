/* Stand-in for Room's multi-instance invalidation client (renamed in the code as z1.s_2), as AdInfoProvider (closing kind) stops it. */
package z1;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

public class s_2 {
    public interface Observers {
        void c(Object observer);
    }

    public final AtomicBoolean e = new AtomicBoolean(false);
    public Observers b;
    public Object i;
    public h g;
    public Object j;
    public int f;
    public R7.p_2 k;
    public Context c;
}
