/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (KotlinType). */
package fc;

import java.util.ArrayList;
import java.util.Collection;

public class v_2 {
    public final Constructor constructor = new Constructor();

    public Constructor a0() {
        return constructor;
    }

    /** The type's constructor: t() its classifier, u() its supertypes. */
    public static class Constructor {
        public Object classifier;
        public final Collection<v_2> supertypes = new ArrayList<>();

        public Object t() {
            return classifier;
        }

        public Collection<v_2> u() {
            return supertypes;
        }
    }
}
