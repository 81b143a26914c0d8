/* Stand-in for Room's RoomDatabase internals (renamed in the code as z1.E_2), as the merged library lambda AdInfoProvider (closing kind) reads them. */
package z1;

import kotlinx.coroutines.internal.ContextScope;

public class E_2 {
    public static final class Tracker {
        public s_2 j;
    }

    public ContextScope a_3;
    public u6.l_2 e;
    private final Tracker tracker = new Tracker();

    public Tracker j() {
        return tracker;
    }
}
