/* Stand-in for a renamed library factory, as the merged library lambda DependencyProvider (kind 8) calls its a(). */
package W4;

public final class j_2 {
    private j_2() {
    }

    public static Object a() {
        return new Object();
    }
}
