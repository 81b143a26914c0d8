/*
 * Room-style data access for the size catalogue tables and the saved-photo table. Each insert or
 * update adapter pairs a SQL string with a bind helper whose parameter indexes follow that
 * string's column order. Updates bind the entity's key once more as the WHERE parameter after the
 * last column. The read helpers turn a query row back into an entity by column name. The public
 * methods run synchronously through DBUtil.performBlocking and block the calling thread until
 * done.
 */
package idphoto.database.schema;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

/**
 * The DAO of IDPhotoDatabase for the size catalogue tables (SpecificCategory, IDPhotoSpecific,
 * PaperSpecific) and the saved photos (MyIDPhotos), as Room would generate it. The *Task classes hold the bodies run through
 * DBUtil.performBlocking.
 */
public final class ItemSink {
    public final RoomDatabase database;

    final EntityInsertAdapter<SpecificCategory> categoryInsert = new EntityInsertAdapter<SpecificCategory>() {
        @Override
        protected String createQuery() {
            // With OR ABORT, a row that breaks a table constraint makes the step throw, and only
            // this statement's changes are undone.
            return "INSERT OR ABORT INTO `SpecificCategory` (`position`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificCategory entity) {
            bindCategory(statement, entity);
        }
    };

    final EntityInsertAdapter<SpecificIDPhoto> photoInsert = new EntityInsertAdapter<SpecificIDPhoto>() {
        @Override
        protected String createQuery() {
            // There are 21 placeholders, and bindPhoto fills indexes 1 to 21 in this column order.
            // Adding a column means changing this string, bindPhoto, readPhoto and the WHERE index
            // of photoUpdate together.
            return "INSERT OR ABORT INTO `IDPhotoSpecific` (`categoryKey`,`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`pixelWidth`,`pixelHeight`,`dpi`,`backgroundColor`,`requiredSizeType`,`sizeType`,`homeShow`,`homeShowPosition`,`categoryRes`,`isHistory`,`historyTime`,`locale`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificIDPhoto entity) {
            bindPhoto(statement, entity);
        }
    };

    final EntityInsertAdapter<SpecificPaper> paperInsert = new EntityInsertAdapter<SpecificPaper>() {
        @Override
        protected String createQuery() {
            return "INSERT OR ABORT INTO `PaperSpecific` (`inchWidth`,`inchHeight`,`mmWidth`,`mmHeight`,`sizeType`,`key`,`title`,`titleRes`,`iconRes`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificPaper entity) {
            bindPaper(statement, entity);
        }
    };

    final EntityDeleteOrUpdateAdapter<SpecificCategory> categoryUpdate = new EntityDeleteOrUpdateAdapter<SpecificCategory>() {
        @Override
        protected String createQuery() {
            // The WHERE parameter is the sixth. bindCategory fills indexes 1 to 5 and the key then
            // goes to index 6; a key that matches no row updates nothing.
            return "UPDATE OR ABORT `SpecificCategory` SET `position` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificCategory entity) {
            bindCategory(statement, entity);
            // SET writes this same key back, so an update cannot rename a key. It only rewrites
            // the row that already has that key.
            statement.bindText(6, entity.getKey());
        }
    };

    final EntityDeleteOrUpdateAdapter<SpecificIDPhoto> photoUpdate = new EntityDeleteOrUpdateAdapter<SpecificIDPhoto>() {
        @Override
        protected String createQuery() {
            return "UPDATE OR ABORT `IDPhotoSpecific` SET `categoryKey` = ?,`inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`dpi` = ?,`backgroundColor` = ?,`requiredSizeType` = ?,`sizeType` = ?,`homeShow` = ?,`homeShowPosition` = ?,`categoryRes` = ?,`isHistory` = ?,`historyTime` = ?,`locale` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificIDPhoto entity) {
            bindPhoto(statement, entity);
            // Index 22 follows the 21 columns that bindPhoto fills.
            statement.bindText(22, entity.getKey());
        }
    };

    final EntityDeleteOrUpdateAdapter<SpecificPaper> paperUpdate = new EntityDeleteOrUpdateAdapter<SpecificPaper>() {
        @Override
        protected String createQuery() {
            return "UPDATE OR ABORT `PaperSpecific` SET `inchWidth` = ?,`inchHeight` = ?,`mmWidth` = ?,`mmHeight` = ?,`sizeType` = ?,`key` = ?,`title` = ?,`titleRes` = ?,`iconRes` = ? WHERE `key` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, SpecificPaper entity) {
            bindPaper(statement, entity);
            // Index 10 follows the nine paper columns that bindPaper fills.
            statement.bindText(10, entity.getKey());
        }
    };

    final EntityInsertAdapter<IDPhotoItem> itemInsert = new EntityInsertAdapter<IDPhotoItem>() {
        @Override
        protected String createQuery() {
            // OR REPLACE removes any row that conflicts, such as one with the same _id, before
            // writing. Saving again under the same media id therefore overwrites the earlier row.
            return "INSERT OR REPLACE INTO `MyIDPhotos` (`_id`,`_display_name`,`title`,`file_path`,`data_taken`,`specific_key`,`dpi`,`icon_id`,`inch_width`,`inch_height`,`mm_width`,`mm_height`,`pixel_width`,`pixel_height`,`title_res`,`proto_buffer_file_path`,`proto_buffer_save_type`,`result_save_path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, IDPhotoItem entity) {
            // Parameter order must match the 18 columns above. Text fields go through bindText, so
            // a null field is stored as NULL.
            statement.bindLong(1, entity.id);
            bindText(statement, 2, entity.displayName);
            bindText(statement, 3, entity.title);
            bindText(statement, 4, entity.filePath);
            statement.bindLong(5, entity.dateTaken);
            bindText(statement, 6, entity.specificKey);
            statement.bindLong(7, entity.dpi);
            statement.bindLong(8, entity.iconId);
            statement.bindDouble(9, entity.inchWidth);
            statement.bindDouble(10, entity.inchHeight);
            statement.bindDouble(11, entity.mmWidth);
            statement.bindDouble(12, entity.mmHeight);
            statement.bindLong(13, entity.pixelWidth);
            statement.bindLong(14, entity.pixelHeight);
            statement.bindLong(15, entity.titleRes);
            bindText(statement, 16, entity.protoBufferFilePath);
            statement.bindLong(17, entity.protoBufferSaveType);
            bindText(statement, 18, entity.resultSavePath);
        }
    };

    final EntityDeleteOrUpdateAdapter<IDPhotoItem> itemDelete = new EntityDeleteOrUpdateAdapter<IDPhotoItem>() {
        @Override
        protected String createQuery() {
            // Only the entity's id is read, so the other fields of the passed item do not matter.
            return "DELETE FROM `MyIDPhotos` WHERE `_id` = ?";
        }

        @Override
        protected void bind(SQLiteStatement statement, IDPhotoItem entity) {
            statement.bindLong(1, entity.id);
        }
    };

    public ItemSink(RoomDatabase database) {
        this.database = database;
    }

    /** The database the task bodies run on (DBUtil.performBlocking's first argument). */
    public RoomDatabase getRaw() {
        return database;
    }

    public SpecificIDPhoto findPhoto(String key) {
        // performBlocking's second and third arguments make this read-only and run it outside a
        // transaction. The task's Object result is cast to the spec type.
        return (SpecificIDPhoto) DBUtil.performBlocking(database, true, false, new SpecificLookupTask(key, 0));
    }

    /** The print papers (PaperSpecific), as live data. */
    public androidx.lifecycle.LiveData<java.util.List<SpecificPaper>> loadAll() {
        // Only PaperSpecific is watched, so the live data re-runs its callable whenever that table
        // is written. The false argument runs the callable outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"PaperSpecific"}, false, new app.idphoto.lambda.IdPhotoLambda(5));
    }

    public void insertItem(IDPhotoItem item) {
        // A write inside a transaction. The single item is wrapped in a one-element list for the
        // shared save task.
        DBUtil.performBlocking(database, false, true, new SpecificSaveTask(this, java.util.Collections.singletonList(item), 4));
    }

    public void resetPhotoTitles() {
        DBUtil.performBlocking(database, false, true, connection -> {
            // There is no WHERE clause, so icon_id and title_res are zeroed on every saved photo.
            SQLiteStatement statement = connection.prepare("UPDATE MyIDPhotos set icon_id = 0, title_res = 0");
            // The finally block closes the prepared statement even when step throws.
            try {
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    public void deleteAllSpecificPhotos() {
        DBUtil.performBlocking(database, false, true, connection -> {
            // Empties only the size catalogue table. MyIDPhotos rows that name a spec through
            // specific_key are kept.
            SQLiteStatement statement = connection.prepare("DELETE FROM IDPhotoSpecific");
            try {
                statement.step();
                return null;
            } finally {
                statement.close();
            }
        });
    }

    /**
     * Maps a null string to SQL NULL. Key fields skip this helper and call statement.bindText
     * directly.
     */
    static void bindText(SQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }

    static void bindCategory(SQLiteStatement statement, SpecificCategory entity) {
        // sortOrder is stored in the position column and is read back from it by readCategory.
        statement.bindLong(1, entity.sortOrder);
        statement.bindText(2, entity.getKey());
        bindText(statement, 3, entity.title);
        statement.bindLong(4, entity.titleRes);
        statement.bindLong(5, entity.iconRes);
    }

    static void bindPhoto(SQLiteStatement statement, SpecificIDPhoto entity) {
        bindText(statement, 1, entity.categoryKey);
        statement.bindDouble(2, entity.inchWidth);
        statement.bindDouble(3, entity.inchHeight);
        statement.bindDouble(4, entity.mmWidth);
        statement.bindDouble(5, entity.mmHeight);
        statement.bindLong(6, entity.pixelWidth);
        statement.bindLong(7, entity.pixelHeight);
        statement.bindLong(8, entity.dpi);
        // Field and column names differ here: backgroundColorValue goes to backgroundColor and
        // sizeFlags to sizeType. The booleans at indexes 12 and 15 are stored as 1 or 0.
        statement.bindLong(9, entity.backgroundColorValue);
        statement.bindLong(10, entity.requiredSizeType);
        statement.bindLong(11, entity.sizeFlags);
        statement.bindLong(12, entity.homeShow ? 1 : 0);
        statement.bindLong(13, entity.homeShowPosition);
        statement.bindLong(14, entity.categoryRes);
        statement.bindLong(15, entity.history ? 1 : 0);
        statement.bindLong(16, entity.historyTime);
        bindText(statement, 17, entity.locale);
        statement.bindText(18, entity.getKey());
        bindText(statement, 19, entity.title);
        statement.bindLong(20, entity.titleRes);
        statement.bindLong(21, entity.iconRes);
    }

    static void bindPaper(SQLiteStatement statement, SpecificPaper entity) {
        statement.bindDouble(1, entity.inchWidth);
        statement.bindDouble(2, entity.inchHeight);
        statement.bindDouble(3, entity.mmWidth);
        statement.bindDouble(4, entity.mmHeight);
        statement.bindLong(5, entity.sizeFlags);
        statement.bindText(6, entity.getKey());
        bindText(statement, 7, entity.title);
        statement.bindLong(8, entity.titleRes);
        statement.bindLong(9, entity.iconRes);
    }

    static String text(SQLiteStatement statement, String column) {
        // getColumnIndexOrThrow throws when the query did not select the column, so a read helper
        // needs every column it names in the result.
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        // A NULL column is returned as null instead of being read as text.
        return statement.isNull(index) ? null : statement.getText(index);
    }

    static long number(SQLiteStatement statement, String column) {
        // SQLite reads a NULL column as 0 through getLong, so an empty number field becomes 0.
        return statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
    }

    static float real(SQLiteStatement statement, String column) {
        // The column is read as a double and narrowed to float, so digits beyond float precision
        // are lost.
        return (float) statement.getDouble(SQLiteStatementUtil.getColumnIndexOrThrow(statement, column));
    }

    static SpecificCategory readCategory(SQLiteStatement statement) {
        SpecificCategory item = new SpecificCategory(text(statement, "key"));
        // The long is cast to int, which keeps only the low 32 bits of a larger stored value.
        item.sortOrder = (int) number(statement, "position");
        item.title = text(statement, "title");
        item.titleRes = (int) number(statement, "titleRes");
        item.iconRes = (int) number(statement, "iconRes");
        return item;
    }

    public static SpecificIDPhoto readPhoto(SQLiteStatement statement) {
        // key and requiredSizeType are passed to the constructor, and the other columns are then
        // set field by field.
        SpecificIDPhoto item = new SpecificIDPhoto(text(statement, "key"), (int) number(statement, "requiredSizeType"));
        item.categoryKey = text(statement, "categoryKey");
        item.inchWidth = real(statement, "inchWidth");
        item.inchHeight = real(statement, "inchHeight");
        item.mmWidth = real(statement, "mmWidth");
        item.mmHeight = real(statement, "mmHeight");
        item.pixelWidth = (int) number(statement, "pixelWidth");
        item.pixelHeight = (int) number(statement, "pixelHeight");
        item.dpi = (int) number(statement, "dpi");
        // bindPhoto writes this column from backgroundColorValue, while the read side passes it
        // through setBackgroundColor.
        item.setBackgroundColor((int) number(statement, "backgroundColor"));
        item.sizeFlags = (int) number(statement, "sizeType");
        // Any non-zero value reads as true, which matches the 1 or 0 written by bindPhoto.
        item.homeShow = number(statement, "homeShow") != 0;
        item.homeShowPosition = (int) number(statement, "homeShowPosition");
        item.categoryRes = (int) number(statement, "categoryRes");
        item.history = number(statement, "isHistory") != 0;
        item.historyTime = number(statement, "historyTime");
        item.locale = text(statement, "locale");
        item.title = text(statement, "title");
        item.titleRes = (int) number(statement, "titleRes");
        item.iconRes = (int) number(statement, "iconRes");
        return item;
    }

    static SpecificPaper readPaper(SQLiteStatement statement) {
        SpecificPaper item = new SpecificPaper(text(statement, "key"));
        item.inchWidth = real(statement, "inchWidth");
        item.inchHeight = real(statement, "inchHeight");
        item.mmWidth = real(statement, "mmWidth");
        item.mmHeight = real(statement, "mmHeight");
        // The sizeType column is read back into sizeFlags, the same field bindPaper writes from.
        item.sizeFlags = (int) number(statement, "sizeType");
        item.title = text(statement, "title");
        item.titleRes = (int) number(statement, "titleRes");
        item.iconRes = (int) number(statement, "iconRes");
        return item;
    }
}
