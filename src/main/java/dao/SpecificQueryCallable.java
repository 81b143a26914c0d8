/*
 * A function object run on a Room SQLite connection. It collects every IDPhotoSpecific row whose
 * categoryKey equals the given key and turns each row into a SpecificIDPhoto with
 * ItemSink.readPhoto.
 */
package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.ArrayList;
import java.util.List;

import idphoto.database.schema.ItemSink;
import kotlin.jvm.functions.Function1;

/** The IDPhotoSpecific rows of one category (group key), in table order. */
public final class SpecificQueryCallable implements Function1<SQLiteConnection, List<SpecificIDPhoto>> {
    public final String categoryKey;
    public final int kind;

    public SpecificQueryCallable(String categoryKey, int kind) {
        this.categoryKey = categoryKey;
        this.kind = kind;
    }

    @Override
    public List<SpecificIDPhoto> invoke(SQLiteConnection connection) {
        SQLiteStatement stmt = connection.prepare("SELECT * FROM IDPhotoSpecific WHERE categoryKey = ?");
        try {
            stmt.bindText(1, categoryKey);
            // A key that matches no rows yields an empty list, not null.
            List<SpecificIDPhoto> result = new ArrayList<>();
            while (stmt.step()) {
                result.add(ItemSink.readPhoto(stmt));
            }
            return result;
        } finally {
            // Closes the statement even when readPhoto throws partway through the rows.
            stmt.close();
        }
    }
}
