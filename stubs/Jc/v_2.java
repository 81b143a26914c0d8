/* Stand-in for a renamed library singleton, as the merged library lambda DependencyProvider (kind 4) returns it. */
package Jc;

public final class v_2 {
    public static final v_2 b = new v_2();

    private v_2() {
    }
}
