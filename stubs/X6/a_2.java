/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (the JVM internal name of a class descriptor under a type mapping mode). */
package X6;

public final class a_2 {
    private a_2() {
    }

    public static String d(qb.e_2 descriptor, Hb.f_2 mode) {
        return descriptor.fqName.a.a.replace('.', '/');
    }
}
