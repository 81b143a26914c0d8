/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (ClassId; a() is its single fq name). */
package Ob;

public class b_2 {
    public final c_2 fqName;

    public b_2(c_2 fqName) {
        this.fqName = fqName;
    }

    public c_2 a() {
        return fqName;
    }
}
