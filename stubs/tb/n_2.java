/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (a declaration with a source). */
package tb;

public class n_2 extends m_2 {
    public Object source;

    public Object g() {
        return source;
    }
}
