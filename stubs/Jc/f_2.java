/* Stand-in for a renamed library singleton, as the merged library lambda DependencyProvider (kind 5) returns it. */
package Jc;

public final class f_2 {
    public static final f_2 b = new f_2();

    private f_2() {
    }
}
