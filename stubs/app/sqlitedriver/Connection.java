/* Stand-in for androidx.sqlite's connection, as TaggedDelegate returns it. */
package app.sqlitedriver;

public interface Connection {
}
