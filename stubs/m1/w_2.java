/* Stand-in for the navigation library's renamed graph, as NavEntry (merged library lambda, graph kind) walks it. */
package m1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class w_2 extends v_2 implements Iterable<v_2> {
    public final app.ads.promotion.NavEntry r0 = new app.ads.promotion.NavEntry(this);
    public final List<v_2> nodes = new ArrayList<>();

    public u_2 r(t_2 request, w_2 from) {
        return r0.resolveChain(k(request), request, true, from);
    }

    @Override
    public Iterator<v_2> iterator() {
        return nodes.iterator();
    }
}
