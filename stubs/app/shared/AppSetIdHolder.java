/* Stand-in for Play services' app set id holder, as TaggedDelegate reads its store. */
package app.shared;

public class AppSetIdHolder {
    public Object store;
}
