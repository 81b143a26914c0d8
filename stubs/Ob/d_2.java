/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (FqNameUnsafe; a is its safe name). */
package Ob;

public class d_2 {
    public final c_2 a;

    public d_2(c_2 name) {
        this.a = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof d_2 && ((d_2) other).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
