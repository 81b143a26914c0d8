/*
 * A function object run on a Room SQLite connection. It looks up one MyIDPhotos row by id and
 * copies its columns into a new IDPhotoItem, or returns null when nothing matches. Columns are
 * found by name, so the order from SELECT * doesn't matter, but a column missing from the table
 * throws.
 */
package dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import kotlin.jvm.functions.Function1;

/** Reads the MyIDPhotos row with _id = id, or null when there is none. */
public final class MyPhotosQuery implements Function1<SQLiteConnection, IDPhotoItem> {
    public final long id;
    public final int kind;

    public MyPhotosQuery(long id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public IDPhotoItem invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM MyIDPhotos WHERE _id = ?");
        try {
            stmt.bindLong(1, id);
            // Only the first matching row is read.
            if (!stmt.step()) {
                return null;
            }
            IDPhotoItem item = new IDPhotoItem();
            item.id = stmt.getLong(index(stmt, "_id"));
            item.displayName = text(stmt, "_display_name");
            item.title = text(stmt, "title");
            item.filePath = text(stmt, "file_path");
            // The column is read as data_taken. The name must match the table exactly or
            // getColumnIndexOrThrow throws.
            item.dateTaken = stmt.getLong(index(stmt, "data_taken"));
            item.specificKey = text(stmt, "specific_key");
            // Only the text columns are checked for NULL. Numeric columns are read as long or
            // double and narrowed to int or float.
            item.dpi = (int) stmt.getLong(index(stmt, "dpi"));
            item.iconId = (int) stmt.getLong(index(stmt, "icon_id"));
            item.inchWidth = (float) stmt.getDouble(index(stmt, "inch_width"));
            item.inchHeight = (float) stmt.getDouble(index(stmt, "inch_height"));
            item.mmWidth = (float) stmt.getDouble(index(stmt, "mm_width"));
            item.mmHeight = (float) stmt.getDouble(index(stmt, "mm_height"));
            item.pixelWidth = (int) stmt.getLong(index(stmt, "pixel_width"));
            item.pixelHeight = (int) stmt.getLong(index(stmt, "pixel_height"));
            item.titleRes = (int) stmt.getLong(index(stmt, "title_res"));
            item.protoBufferFilePath = text(stmt, "proto_buffer_file_path");
            item.protoBufferSaveType = (int) stmt.getLong(index(stmt, "proto_buffer_save_type"));
            item.resultSavePath = text(stmt, "result_save_path");
            return item;
        } finally {
            // Closes the statement on every path, including the early null return and a thrown
            // lookup.
            stmt.close();
        }
    }

    /**
     * Throws when the result has no column of that name.
     */
    private static int index(SQLiteStatement stmt, String column) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(stmt, column);
    }

    /**
     * Gives null for an SQL NULL instead of calling getText on it.
     */
    private static String text(SQLiteStatement stmt, String column) {
        int i = index(stmt, column);
        return stmt.isNull(i) ? null : stmt.getText(i);
    }
}
