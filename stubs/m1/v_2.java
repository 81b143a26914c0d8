/* Stand-in for the navigation library's renamed destination, as NavEntry (merged library lambda, graph kind) walks it. */
package m1;

public class v_2 {
    public static final class Id {
        public int a;
    }

    public final Id Y = new Id();
    public w_2 Z;

    public u_2 k(t_2 request) {
        return null;
    }
}
