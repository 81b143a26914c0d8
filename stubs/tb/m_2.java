/* Stand-in for a renamed kotlin-reflect internal (kotlin-reflect is not in the build), as the library leftovers merged into app.util.CommonUtils use it (a named declaration). */
package tb;

public class m_2 implements Ib.c_2 {
    public Object name;
    public Object annotations;

    public Object getName() {
        return name;
    }

    @Override
    public Object e() {
        return annotations;
    }
}
