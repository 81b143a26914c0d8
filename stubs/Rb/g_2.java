/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (inline-class checks). */
package Rb;

public final class g_2 {
    private g_2() {
    }

    public static boolean b(Object descriptor) {
        return descriptor instanceof qb.e_2;
    }

    public static boolean f(Object descriptor) {
        return descriptor instanceof qb.e_2 && ((qb.e_2) descriptor).kind == qb.f_2.CLASS;
    }

    public static boolean h(fc.v_2 type) {
        return false;
    }
}
