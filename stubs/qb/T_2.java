/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (TypeParameterDescriptor). */
package qb;

import fc.v_2;

public class T_2 {
    public v_2 upperBound = new v_2();
}
