/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (a type mapping mode; d is the default). */
package Hb;

public final class f_2 {
    public static final f_2 d = new f_2();

    private f_2() {
    }
}
