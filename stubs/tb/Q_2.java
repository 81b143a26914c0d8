/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (ValueParameterDescriptorImpl). */
package tb;

import fc.v_2;
import qb.u_2;

public class Q_2 extends n_2 {
    public final u_2 owner;
    public final Q_2 original;
    public final int r0;
    public final v_2 type;
    public final boolean declaresDefaultValue;
    public final boolean t0;
    public final boolean u0;
    public final v_2 v0;

    public Q_2(u_2 owner, Q_2 original, int index, Object annotations, Object name, v_2 type,
               boolean declaresDefaultValue, boolean isCrossinline, boolean isNoinline, v_2 varargElementType, Object source) {
        this.owner = owner;
        this.original = original;
        this.r0 = index;
        this.annotations = annotations;
        this.name = name;
        this.type = type;
        this.declaresDefaultValue = declaresDefaultValue;
        this.t0 = isCrossinline;
        this.u0 = isNoinline;
        this.v0 = varargElementType;
        this.source = source;
    }

    public boolean f1() {
        return declaresDefaultValue;
    }
}
