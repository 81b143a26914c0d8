/*
 * Describes the five tables of the ID photo database to Room at schema version 5: SQL to create
 * and drop them, and a column-by-column model used to check a live database against them.
 * createAllTables and onValidateSchema state the same schema twice, once as CREATE TABLE strings
 * and once as TableInfo.Column entries. A column change must therefore be made in both places, and
 * in the identity hash, or validation reports a mismatch. The overrides share only the owning
 * database, which onOpen uses to start its invalidation tracker. The remaining hooks check the
 * connection, and onPreMigrate also clears trigger leftovers before migrations.
 */
package idphoto.database.schema;

import androidx.room.RoomOpenDelegate;

import androidx.room.util.DBUtil;

import androidx.room.util.TableInfo;

import androidx.sqlite.SQLite;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Creates, drops and validates the tables of the ID photo database (schema version 5).
 */
public final class IDPhotoDatabaseSchema extends RoomOpenDelegate {
   /**
    * Owning database implementation; the only use here is in onOpen, to attach its invalidation
    * tracker to the opened connection.
    */
   public final IDPhotoDatabase_Impl database;

   public IDPhotoDatabaseSchema(IDPhotoDatabase_Impl database) {
      // The identity hash (second argument) must equal the identity hash stored in room_master_table below. The 5
      // is the schema version named in the class comment.
      super(5, "76f7a9d2f911175c29c0f30d57bbe54f", "6dc932ca7be3642a9aa75179511dede2");
      // Kept so onOpen can reach the database after construction; the delegate holds no other
      // state.
      this.database = database;
   }

   @Override
   public void createAllTables(SQLiteConnection connection) {
      // Throws before any SQL runs when connection is null; every override here starts with the
      // same guard.
      Intrinsics.checkNotNullParameter(connection, "connection");
      // IF NOT EXISTS lets this run on a file where some of these tables already exist without
      // failing. SpecificCategory is keyed by its text `key` column.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `SpecificCategory` (`position` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      // Only categoryKey, locale and title lack NOT NULL, so they are the only nullable columns;
      // the validation model below must mark exactly these three with notNull false.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `IDPhotoSpecific` (`categoryKey` TEXT, `inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `dpi` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `requiredSizeType` INTEGER NOT NULL, `sizeType` INTEGER NOT NULL, `homeShow` INTEGER NOT NULL, `homeShowPosition` INTEGER NOT NULL, `categoryRes` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `locale` TEXT, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `PaperSpecific` (`inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `sizeType` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
      // _id is an INTEGER NOT NULL primary key; the nullable columns are the text paths and names,
      // and every numeric size column is NOT NULL.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MyIDPhotos` (`_id` INTEGER NOT NULL, `_display_name` TEXT, `title` TEXT, `file_path` TEXT, `data_taken` INTEGER NOT NULL, `specific_key` TEXT, `dpi` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `inch_width` REAL NOT NULL, `inch_height` REAL NOT NULL, `mm_width` REAL NOT NULL, `mm_height` REAL NOT NULL, `pixel_width` INTEGER NOT NULL, `pixel_height` INTEGER NOT NULL, `title_res` INTEGER NOT NULL, `proto_buffer_file_path` TEXT, `proto_buffer_save_type` INTEGER NOT NULL, `result_save_path` TEXT, PRIMARY KEY(`_id`))");
      // Two columns carry SQL defaults: collar gets the string '0,0,0,0' and priorityRank gets -1
      // when an insert omits them. Both defaults are repeated as literal SQL text in the
      // validation model.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `collar` TEXT NOT NULL DEFAULT \'0,0,0,0\', `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
      // Bookkeeping table holding the identity hash, which is compared against the hash passed to
      // the superclass constructor.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // Fixed row id 42 with INSERT OR REPLACE keeps a single row, so running creation again
      // overwrites the stored hash instead of adding a second row.
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76f7a9d2f911175c29c0f30d57bbe54f')");
   }

   @Override
   public void dropAllTables(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Drops only the five entity tables, never room_master_table. After a drop and re-create,
      // the INSERT OR REPLACE above rewrites its one row. No table declares foreign keys, so the
      // drop order has no effect.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `SpecificCategory`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `IDPhotoSpecific`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `PaperSpecific`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MyIDPhotos`");
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ClothItem`");
   }

   @Override
   public void onCreate(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
   }

   @Override
   public void onOpen(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Hands the live connection to the owning database so its invalidation tracker can follow
      // writes to these tables and notify observers of them.
      this.database.initInvalidationTracker(connection);
   }

   @Override
   public void onPostMigrate(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
   }

   @Override
   public void onPreMigrate(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Removes Room's full-text-search content-sync triggers before migration steps change
      // tables. None of the five tables here is declared as a full-text table.
      DBUtil.dropFtsSyncTriggers(connection);
   }

   /**
    * Compares each expected table with the one found in the database and reports the first mismatch.
    */
   @Override
   public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Column arguments are name, type affinity, notNull, primary-key position, default SQL and
      // creation source. Position 0 means the column is not part of the key; 1 means it is the
      // first key column. Here "key" is TEXT, notNull true, position 1, matching PRIMARY
      // KEY(`key`) in createAllTables.
      LinkedHashMap categoryColumns = new LinkedHashMap();
      categoryColumns.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
      categoryColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
      categoryColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
      categoryColumns.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, 1));
      categoryColumns.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, 1));
      // These sets stay empty, so the table is expected to have no foreign keys and no indices. An
      // index added only in a migration would make the comparison fail.
      LinkedHashSet categoryForeignKeys = new LinkedHashSet();
      LinkedHashSet categoryIndices = new LinkedHashSet();
      TableInfo expectedCategory = new TableInfo("SpecificCategory", categoryColumns, categoryForeignKeys, categoryIndices);
      // Reads the same kind of model from the live database. equals then compares table name,
      // columns, foreign keys and indices.
      TableInfo foundCategory = TableInfo.read(connection, "SpecificCategory");
      // Each later table is checked only in the else branch, so validation stops at the first
      // failing table and reports only that one.
      if(!expectedCategory.equals(foundCategory)) {
         // The message names the table, adds the entity class in parentheses, and prints both
         // models, so the differing column can be found by comparing Expected with Found.
         return new RoomOpenDelegate.ValidationResult(false, "SpecificCategory(com.fenvaro.photos.id.common.data.specific.SpecificCategory).\n Expected:\n" + expectedCategory + "\n Found:\n" + foundCategory);
      } else {
         LinkedHashMap idPhotoColumns = new LinkedHashMap();
         // notNull false matches the SQL, which declares categoryKey without NOT NULL. Changing
         // nullability in only one of the two places fails validation for this table.
         idPhotoColumns.put("categoryKey", new TableInfo.Column("categoryKey", "TEXT", false, 0, null, 1));
         idPhotoColumns.put("inchWidth", new TableInfo.Column("inchWidth", "REAL", true, 0, null, 1));
         idPhotoColumns.put("inchHeight", new TableInfo.Column("inchHeight", "REAL", true, 0, null, 1));
         idPhotoColumns.put("mmWidth", new TableInfo.Column("mmWidth", "REAL", true, 0, null, 1));
         idPhotoColumns.put("mmHeight", new TableInfo.Column("mmHeight", "REAL", true, 0, null, 1));
         idPhotoColumns.put("pixelWidth", new TableInfo.Column("pixelWidth", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("pixelHeight", new TableInfo.Column("pixelHeight", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("requiredSizeType", new TableInfo.Column("requiredSizeType", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("sizeType", new TableInfo.Column("sizeType", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("homeShow", new TableInfo.Column("homeShow", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("homeShowPosition", new TableInfo.Column("homeShowPosition", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("categoryRes", new TableInfo.Column("categoryRes", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("isHistory", new TableInfo.Column("isHistory", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("historyTime", new TableInfo.Column("historyTime", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("locale", new TableInfo.Column("locale", "TEXT", false, 0, null, 1));
         // As in SpecificCategory, the shared key, title, titleRes and iconRes columns close the
         // table, and key is primary-key position 1.
         idPhotoColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
         idPhotoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
         idPhotoColumns.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, 1));
         idPhotoColumns.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, 1));
         LinkedHashSet idPhotoForeignKeys = new LinkedHashSet();
         LinkedHashSet idPhotoIndices = new LinkedHashSet();
         TableInfo expectedIdPhoto = new TableInfo("IDPhotoSpecific", idPhotoColumns, idPhotoForeignKeys, idPhotoIndices);
         TableInfo foundIdPhoto = TableInfo.read(connection, "IDPhotoSpecific");
         if(!expectedIdPhoto.equals(foundIdPhoto)) {
            return new RoomOpenDelegate.ValidationResult(false, "IDPhotoSpecific(com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto).\n Expected:\n" + expectedIdPhoto + "\n Found:\n" + foundIdPhoto);
         } else {
            LinkedHashMap paperColumns = new LinkedHashMap();
            paperColumns.put("inchWidth", new TableInfo.Column("inchWidth", "REAL", true, 0, null, 1));
            paperColumns.put("inchHeight", new TableInfo.Column("inchHeight", "REAL", true, 0, null, 1));
            paperColumns.put("mmWidth", new TableInfo.Column("mmWidth", "REAL", true, 0, null, 1));
            paperColumns.put("mmHeight", new TableInfo.Column("mmHeight", "REAL", true, 0, null, 1));
            paperColumns.put("sizeType", new TableInfo.Column("sizeType", "INTEGER", true, 0, null, 1));
            paperColumns.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
            paperColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            paperColumns.put("titleRes", new TableInfo.Column("titleRes", "INTEGER", true, 0, null, 1));
            paperColumns.put("iconRes", new TableInfo.Column("iconRes", "INTEGER", true, 0, null, 1));
            LinkedHashSet paperForeignKeys = new LinkedHashSet();
            LinkedHashSet paperIndices = new LinkedHashSet();
            TableInfo expectedPaper = new TableInfo("PaperSpecific", paperColumns, paperForeignKeys, paperIndices);
            TableInfo foundPaper = TableInfo.read(connection, "PaperSpecific");
            if(!expectedPaper.equals(foundPaper)) {
               return new RoomOpenDelegate.ValidationResult(false, "PaperSpecific(com.fenvaro.photos.id.common.data.specific.SpecificPaper).\n Expected:\n" + expectedPaper + "\n Found:\n" + foundPaper);
            } else {
               LinkedHashMap photoColumns = new LinkedHashMap();
               // _id is the sole primary-key column, position 1, matching PRIMARY KEY(`_id`) in
               // createAllTables.
               photoColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
               photoColumns.put("_display_name", new TableInfo.Column("_display_name", "TEXT", false, 0, null, 1));
               photoColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
               photoColumns.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
               photoColumns.put("data_taken", new TableInfo.Column("data_taken", "INTEGER", true, 0, null, 1));
               photoColumns.put("specific_key", new TableInfo.Column("specific_key", "TEXT", false, 0, null, 1));
               photoColumns.put("dpi", new TableInfo.Column("dpi", "INTEGER", true, 0, null, 1));
               photoColumns.put("icon_id", new TableInfo.Column("icon_id", "INTEGER", true, 0, null, 1));
               photoColumns.put("inch_width", new TableInfo.Column("inch_width", "REAL", true, 0, null, 1));
               photoColumns.put("inch_height", new TableInfo.Column("inch_height", "REAL", true, 0, null, 1));
               photoColumns.put("mm_width", new TableInfo.Column("mm_width", "REAL", true, 0, null, 1));
               photoColumns.put("mm_height", new TableInfo.Column("mm_height", "REAL", true, 0, null, 1));
               photoColumns.put("pixel_width", new TableInfo.Column("pixel_width", "INTEGER", true, 0, null, 1));
               photoColumns.put("pixel_height", new TableInfo.Column("pixel_height", "INTEGER", true, 0, null, 1));
               photoColumns.put("title_res", new TableInfo.Column("title_res", "INTEGER", true, 0, null, 1));
               photoColumns.put("proto_buffer_file_path", new TableInfo.Column("proto_buffer_file_path", "TEXT", false, 0, null, 1));
               photoColumns.put("proto_buffer_save_type", new TableInfo.Column("proto_buffer_save_type", "INTEGER", true, 0, null, 1));
               photoColumns.put("result_save_path", new TableInfo.Column("result_save_path", "TEXT", false, 0, null, 1));
               LinkedHashSet photoForeignKeys = new LinkedHashSet();
               LinkedHashSet photoIndices = new LinkedHashSet();
               TableInfo expectedPhotos = new TableInfo("MyIDPhotos", photoColumns, photoForeignKeys, photoIndices);
               TableInfo foundPhotos = TableInfo.read(connection, "MyIDPhotos");
               if(!expectedPhotos.equals(foundPhotos)) {
                  return new RoomOpenDelegate.ValidationResult(false, "MyIDPhotos(com.fenvaro.photos.id.common.data.bean.IDPhotoItem).\n Expected:\n" + expectedPhotos + "\n Found:\n" + foundPhotos);
               } else {
                  LinkedHashMap clothColumns = new LinkedHashMap();
                  // clothId is the key, position 1. Every ClothItem column is notNull true,
                  // matching the SQL, where each column is declared NOT NULL.
                  clothColumns.put("clothId", new TableInfo.Column("clothId", "INTEGER", true, 1, null, 1));
                  clothColumns.put("clothType", new TableInfo.Column("clothType", "TEXT", true, 0, null, 1));
                  clothColumns.put("clothName", new TableInfo.Column("clothName", "TEXT", true, 0, null, 1));
                  clothColumns.put("clothIcon", new TableInfo.Column("clothIcon", "TEXT", true, 0, null, 1));
                  clothColumns.put("clothImage", new TableInfo.Column("clothImage", "TEXT", true, 0, null, 1));
                  clothColumns.put("isAssetsIcon", new TableInfo.Column("isAssetsIcon", "INTEGER", true, 0, null, 1));
                  // The default is given as SQL text, with its single quotes, and must match the
                  // DEFAULT clause in createAllTables. Without the quotes it would no longer match
                  // what the table reports.
                  clothColumns.put("collar", new TableInfo.Column("collar", "TEXT", true, 0, "\'0,0,0,0\'", 1));
                  clothColumns.put("isVip", new TableInfo.Column("isVip", "INTEGER", true, 0, null, 1));
                  clothColumns.put("dateAdded", new TableInfo.Column("dateAdded", "INTEGER", true, 0, null, 1));
                  clothColumns.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, 1));
                  // Numeric default written as the text "-1", matching DEFAULT -1 in the CREATE
                  // statement; a column without a default passes null here instead.
                  clothColumns.put("priorityRank", new TableInfo.Column("priorityRank", "INTEGER", true, 0, "-1", 1));
                  clothColumns.put("storageStatus", new TableInfo.Column("storageStatus", "INTEGER", true, 0, null, 1));
                  LinkedHashSet clothForeignKeys = new LinkedHashSet();
                  LinkedHashSet clothIndices = new LinkedHashSet();
                  TableInfo expectedCloth = new TableInfo("ClothItem", clothColumns, clothForeignKeys, clothIndices);
                  TableInfo foundCloth = TableInfo.read(connection, "ClothItem");
                  if(!expectedCloth.equals(foundCloth)) {
                     return new RoomOpenDelegate.ValidationResult(false, "ClothItem(com.fenvaro.photos.id.common.data.clothes.ClothItem).\n Expected:\n" + expectedCloth + "\n Found:\n" + foundCloth);
                  } else {
                     // Reached only when all five tables match; success carries no message, hence
                     // null.
                     return new RoomOpenDelegate.ValidationResult(true, null);
                  }
               }
            }
         }
      }
   }
}
