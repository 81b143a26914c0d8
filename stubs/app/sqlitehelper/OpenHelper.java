/* Stand-in for androidx.sqlite's open helper, as TaggedDelegate reads its database. */
package app.sqlitehelper;

public interface OpenHelper {
    Object getDatabase();
}
