/* Stand-in for Tink's renamed Keyset (its keys), as b_2's keyset-manager branch reads it. */
package q8;

import java.util.ArrayList;
import java.util.List;

public class W {
    public final List<V_2> keys = new ArrayList<>();

    public List<V_2> q() {
        return keys;
    }

    public int p() {
        return keys.size();
    }
}
