/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (DescriptorUtils.isKindOf). */
package Rb;

public final class e_2 {
    private e_2() {
    }

    public static boolean n(Object descriptor, qb.f_2 kind) {
        return descriptor instanceof qb.e_2 && ((qb.e_2) descriptor).kind == kind;
    }
}
