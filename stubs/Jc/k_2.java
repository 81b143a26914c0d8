/* Stand-in for a renamed library merged lambda, as DependencyProvider (kind 10) registers it: kind 26 creates the view model p1.b_2. */
package Jc;

import kotlin.jvm.functions.Function1;

public final class k_2 implements Function1 {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object extras) {
        return new p1.b_2();
    }
}
