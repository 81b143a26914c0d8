/*
 * Reads the IDPhotoSpecific rows whose locale equals the given country code and maps each one
 * through ItemSink.readPhoto. The specs come back in the order the cursor returns them.
 */
package idphoto.database.schema;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** Query body: the sizes whose locale is the given country code. */
public final class SpecificCountryCallable implements Function1<SQLiteConnection, List<SpecificIDPhoto>> {
    private final String countryCode;
    private final int kind;

    public SpecificCountryCallable(String countryCode, int kind) {
        this.countryCode = countryCode;
        this.kind = kind;
    }

    @Override
    public List<SpecificIDPhoto> invoke(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM IDPhotoSpecific WHERE locale = ?");
        try {
            statement.bindText(1, countryCode);
            // When no row matches, the result is an empty list, never null.
            List<SpecificIDPhoto> result = new ArrayList<>();
            while (statement.step()) {
                result.add(ItemSink.readPhoto(statement));
            }
            return result;
        } finally {
            // Closing in finally releases the prepared statement on every path, including when
            // readPhoto throws partway through.
            statement.close();
        }
    }
}
