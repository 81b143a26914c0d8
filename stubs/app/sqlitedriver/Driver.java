/* Stand-in for androidx.sqlite's driver interface, as TaggedDelegate implements it. */
package app.sqlitedriver;

public interface Driver {
    Connection createFile(String fileName);
}
