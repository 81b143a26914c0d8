/* Stand-in for Room's connection pool (renamed in the code as B1.b_2), as AdInfoProvider (closing kind) closes it. */
package B1;

public interface b_2 extends AutoCloseable {
    @Override
    void close();
}
