/* Stand-in for a renamed Google Mobile Ads internal (a counter-backed holder), as b_2's default constructor creates it. */
package e7;

public class e_2 {
    public final int capacity;

    public e_2(int capacity) {
        this.capacity = capacity;
    }
}
