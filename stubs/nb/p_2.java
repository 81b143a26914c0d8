/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (StandardNames: h is kotlin.Result's fq name). */
package nb;

public final class p_2 {
    public static final Ob.d_2 h = new Ob.d_2(new Ob.c_2("kotlin.Result"));

    private p_2() {
    }
}
