/* Stand-in for Room's connection manager (renamed in the code as u6.l_2): f is its connection pool. */
package u6;

public class l_2 {
    public B1.b_2 f;
}
