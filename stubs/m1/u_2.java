/* Stand-in for the navigation library's renamed deep-link match, which NavEntry (merged library lambda, graph kind) compares. */
package m1;

public class u_2 implements Comparable<u_2> {
    public int score;

    @Override
    public int compareTo(u_2 other) {
        return Integer.compare(score, other.score);
    }
}
