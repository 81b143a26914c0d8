/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (FqName). */
package Ob;

public class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof c_2 && ((c_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
