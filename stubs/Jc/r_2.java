/* Stand-in for a renamed library singleton, as the merged library lambda DependencyProvider (kind 2) returns it. */
package Jc;

public final class r_2 {
    public static final r_2 b = new r_2();

    private r_2() {
    }
}
