/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (a function type's descriptor; t() its value parameters). */
package lb;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final List<Object> valueParameters = new ArrayList<>();

    public List<Object> t() {
        return valueParameters;
    }
}
