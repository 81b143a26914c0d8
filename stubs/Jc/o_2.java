/* Stand-in for a renamed library singleton, as the merged library lambda DependencyProvider (kind 3) returns it. */
package Jc;

public final class o_2 {
    public static final o_2 b = new o_2();

    private o_2() {
    }
}
