/*
 * Picks a table by kind, then reads the first row whose key matches. That row is mapped through
 * the reader for that table, so the caller gets a category, paper or photo spec. If no row has the
 * key, it gets null.
 */
package idphoto.database.schema;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Query body of ItemSink, run through DBUtil.performBlocking: the row with the given key, or
 * null. kind 3 reads SpecificCategory, 1 PaperSpecific, 0 IDPhotoSpecific.
 */
public final class SpecificLookupTask implements Function1<SQLiteConnection, Object> {
    private final String key;
    private final int kind;

    public SpecificLookupTask(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Only the table name is spliced into the SQL, and it comes from this fixed switch. The
        // key is bound as a parameter.
        String table = switch (kind) {
            case 3 -> "SpecificCategory";
            case 1 -> "PaperSpecific";
            case 0 -> "IDPhotoSpecific";
            // An unknown kind throws before any statement is prepared.
            default -> throw new IllegalArgumentException("Unknown lookup kind " + kind);
        };
        SQLiteStatement statement = connection.prepare("SELECT * FROM " + table + " WHERE `key` = ?");
        try {
            statement.bindText(1, key);
            // Only the first row is read, so if several rows share a key the rest are ignored.
            if (!statement.step()) {
                return null;
            }
            return switch (kind) {
                case 3 -> ItemSink.readCategory(statement);
                case 1 -> ItemSink.readPaper(statement);
                // Only kind 0 reaches this default, since any other kind has already thrown above.
                default -> ItemSink.readPhoto(statement);
            };
        } finally {
            statement.close();
        }
    }
}
