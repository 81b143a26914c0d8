/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (KotlinBuiltIns.isAnyOrNullableAny). */
package nb;

public final class i_2 {
    private i_2() {
    }

    public static boolean y(fc.v_2 type) {
        Object classifier = type.a0().t();
        return classifier instanceof qb.e_2 && ((qb.e_2) classifier).fqName.a.a.equals("kotlin.Any");
    }
}
