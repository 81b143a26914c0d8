/* Stand-in for Play services' renamed default clock, as b_2's session branch (kind 8) reads the time beside it. */
package W6;

public class a_2 {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
