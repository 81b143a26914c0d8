/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (ClassDescriptor). */
package qb;

import fc.v_2;

public class e_2 {
    public final v_2 defaultType = new v_2();
    public f_2 kind = f_2.CLASS;
    public Object memberScope;
    public Ob.d_2 fqName = new Ob.d_2(new Ob.c_2(""));

    public v_2 n() {
        return defaultType;
    }

    public Object r0() {
        return memberScope;
    }
}
