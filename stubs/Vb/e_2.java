/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (DescriptorUtils: fq names, the module's built-ins). */
package Vb;

import fc.v_2;

public final class e_2 {
    private e_2() {
    }

    public static Ob.d_2 g(qb.e_2 descriptor) {
        return descriptor.fqName;
    }

    public static Module j(Object descriptor) {
        return new Module();
    }

    public static class Module {
        public BuiltIns p() {
            return new BuiltIns();
        }
    }

    /** f(arrayType) is the element type of an array type: its first supertype here, else the type itself. */
    public static class BuiltIns {
        public v_2 f(v_2 arrayType) {
            for (v_2 element : arrayType.a0().u()) {
                return element;
            }
            return arrayType;
        }
    }
}
