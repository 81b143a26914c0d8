/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (JavaToKotlinClassMap: the Java class id of a Kotlin fq name). */
package pb;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    public static final Map<Ob.c_2, Ob.b_2> kotlinToJava = new HashMap<>();

    private d_2() {
    }

    public static Ob.b_2 f(Ob.c_2 fqName) {
        return kotlinToJava.get(fqName);
    }
}
