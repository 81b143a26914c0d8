/* Stand-in for androidx.sqlite's framework connection wrapper, as TaggedDelegate builds it. */
package app.sqlite;

public class DatabaseConnection implements app.sqlitedriver.Connection {
    public final Object database;

    public DatabaseConnection(Object database) {
        this.database = database;
    }
}
