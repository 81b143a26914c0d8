/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (the JVM internal name of a class id). */
package Wb;

public final class b_2 {
    private b_2() {
    }

    public static String e(Ob.b_2 classId) {
        return classId.a().a.replace('.', '/');
    }
}
