/* Stand-in for a renamed library singleton, as the merged library lambda DependencyProvider (kind 1) returns it. */
package Jc;

public final class y {
    public static final y b = new y();

    private y() {
    }
}
