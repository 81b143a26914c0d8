/*
 * Writes and reads rows of the ClothItem table through Room's SQLite driver API. Three adapters
 * hold the insert-or-replace, update and delete statements. Insert and update bind the same twelve
 * columns through bindCloth, so their column lists must stay in its order. insertAll passes the
 * list and this DAO to a ClothSaveTask run by DBUtil.performBlocking. getClothesByType builds a
 * Flow that reruns its query after each change to the table and maps rows back with
 * clothTypeFromString and Converters.stringToRect.
 */
package dao;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import cloth.ClothType;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import converters.Converters;
import idphoto.database.schema.ClothSaveTask;

import java.util.ArrayList;
import java.util.List;

import androidx.room.coroutines.FlowUtil;
import kotlinx.coroutines.flow.Flow;

/**
 * The DAO of IDPhotoDatabase for the ClothItem table, as Room would generate it; the clothType
 * column holds the enum's name. ClothSaveTask holds the bodies run through DBUtil.performBlocking.
 */
public final class ClothDaoImpl {
    public final RoomDatabase database;

    /**
     * INSERT OR REPLACE: a row whose clothId already exists is replaced instead of failing the
     * insert.
     */
    public final EntityInsertAdapter<ClothItem> clothInsert = new EntityInsertAdapter<ClothItem>() {
        @Override
        protected String createQuery() {
            return "INSERT OR REPLACE INTO `ClothItem` (`clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`collar`,`isVip`,`dateAdded`,`dateModified`,`priorityRank`,`storageStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, ClothItem entity) {
            bindCloth(statement, entity);
        }
    };

    /**
     * UPDATE OR ABORT: a constraint failure aborts the statement. The WHERE placeholder is the
     * thirteenth parameter, bound after bindCloth fills the first twelve.
     */
    public final EntityDeleteOrUpdateAdapter<ClothItem> clothUpdate = new EntityDeleteOrUpdateAdapter<ClothItem>() {
        @Override
        protected String createQuery() {
            return "UPDATE OR ABORT `ClothItem` SET `clothId` = ?,`clothType` = ?,`clothName` = ?,`clothIcon` = ?,`clothImage` = ?,`isAssetsIcon` = ?,`collar` = ?,`isVip` = ?,`dateAdded` = ?,`dateModified` = ?,`priorityRank` = ?,`storageStatus` = ? WHERE `clothId` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, ClothItem entity) {
            bindCloth(statement, entity);
            // The row is matched by the entity's own clothId, which is also written back into
            // column 1, so the id itself never changes.
            statement.bindLong(13, entity.clothId);
        }
    };

    /**
     * The row is matched only by clothId; the entity's other fields play no part in the delete.
     */
    public final EntityDeleteOrUpdateAdapter<ClothItem> clothDelete = new EntityDeleteOrUpdateAdapter<ClothItem>() {
        @Override
        protected String createQuery() {
            return "DELETE FROM `ClothItem` WHERE `clothId` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, ClothItem entity) {
            statement.bindLong(1, entity.clothId);
        }
    };

    public ClothDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** The database the task bodies run on (DBUtil.performBlocking's first argument). */
    public RoomDatabase getRaw() {
        return database;
    }

    public void insertAll(List<ClothItem> items) {
        // Read-only is false and in-transaction is true, so the whole list is written inside one
        // write transaction.
        DBUtil.performBlocking(database, false, true, new ClothSaveTask(this, items, 2));
    }

    /**
     * Binds positions 1 to 12 in the column order of the insert and update queries. Booleans are
     * stored as 1 or 0 and collar as the text from Converters.rectToString.
     */
    static void bindCloth(SQLiteStatement statement, ClothItem entity) {
        statement.bindLong(1, entity.clothId);
        statement.bindText(2, entity.clothType.name());
        statement.bindText(3, entity.clothName);
        statement.bindText(4, entity.clothIcon);
        statement.bindText(5, entity.clothImage);
        statement.bindLong(6, entity.isAssetsIcon ? 1 : 0);
        statement.bindText(7, Converters.rectToString(entity.collar));
        statement.bindLong(8, entity.isVip ? 1 : 0);
        statement.bindLong(9, entity.dateAdded);
        statement.bindLong(10, entity.dateModified);
        statement.bindLong(11, entity.priorityRank);
        statement.bindLong(12, entity.getStorageStatus());
    }

    /**
     * Reverses the name() stored by bindCloth. Only MEN, WOMEN and KIDS are accepted; any other
     * stored text throws, which ends the query with an exception.
     */
    public static ClothType clothTypeFromString(String value) {
        switch (value) {
            case "MEN":
                return ClothType.MEN;
            case "WOMEN":
                return ClothType.WOMEN;
            case "KIDS":
                return ClothType.KIDS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    /** The clothes of one type by priorityRank, re-emitted whenever the ClothItem table changes. */
    public Flow<List<ClothItem>> getClothesByType(ClothType type) {
        // The table array tells Room which invalidations rerun the lambda. The false argument runs
        // the query outside a transaction.
        return FlowUtil.createFlow(database, false, new String[]{"ClothItem"}, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT `clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`collar`,`isVip`,`dateAdded`,`dateModified`,`priorityRank`,`storageStatus` FROM `ClothItem` WHERE `clothType` = ? ORDER BY `priorityRank`");
            try {
                statement.bindText(1, type.name());
                List<ClothItem> items = new ArrayList<>();
                // Column indexes follow the SELECT list: 0 is clothId and 11 is storageStatus.
                while (statement.step()) {
                    // isAssetsIcon and isVip come back true for any non-zero value. storageStatus
                    // is not a constructor argument, so it is set afterwards from column 11.
                    ClothItem item = new ClothItem((int) statement.getLong(0), clothTypeFromString(statement.getText(1)),
                            statement.getText(2), statement.getText(3), statement.getText(4), statement.getLong(5) != 0,
                            Converters.stringToRect(statement.getText(6)), statement.getLong(7) != 0, statement.getLong(8),
                            statement.getLong(9), (int) statement.getLong(10));
                    item.setStorageStatus((int) statement.getLong(11));
                    items.add(item);
                }
                return items;
            } finally {
                // Runs even when clothTypeFromString or stringToRect throws, so the statement is
                // never left open.
                statement.close();
            }
        });
    }
}
