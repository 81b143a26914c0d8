/*
 * Runs Room schema migration steps: the constructor fixes the version pair Room sees and a key
 * that picks which SQL runs. Keys 5 to 9 go through the SQLiteConnection overload using
 * SQLite.execSQL, and keys 0 to 4 go through the SupportSQLiteDatabase overload using db.execSQL.
 * Every keyed branch checks its argument for null before issuing any SQL. Steps build on tables
 * made by earlier ones: keys 1 and 3 need tables from keys 0 and 2, and key 8 rebuilds the
 * ClothItem table created by key 6 or 7.
 */
package app.database.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.SQLite;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.migration.Migration;

/**
 * Schema migration whose steps are chosen by {@code key}.
 */
public final class DatabaseMigration extends Migration {

    /**
     * Selects the steps. migrate(connection) handles 5 to 9 and migrate(db) handles 0 to 4, and any other key, in
     * either method, goes to the superclass.
     */
    public final int key;

    /**
     * Room reads startVersion and endVersion to place this step in its upgrade path; key is stored
     * separately, and nothing here checks that it fits the version pair.
     */
    public DatabaseMigration(int startVersion, int endVersion, int key) {
        super(startVersion, endVersion);
        this.key = key;
    }

    /**
     * Runs the connection-based step for keys 5 to 9; a null connection makes
     * checkNotNullParameter throw NullPointerException before any SQL runs.
     */
    @Override
    public void migrate(SQLiteConnection connection) {
        switch (key){
            // Listed first, but arrow cases never fall through, so this runs only when key matches
            // no case below.
            default -> super.migrate(connection);

            // ADD COLUMN fails if locale already exists, so this can run only once per database;
            // existing rows read NULL for the new column.
            case 5 ->  {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "ALTER TABLE `IDPhotoSpecific` ADD COLUMN `locale` TEXT DEFAULT NULL");
            }
            // Does the work of keys 5 and 7 together, so a database that gets key 6 must not also
            // get key 5, whose ADD COLUMN would then meet an existing locale column.
            case 6 ->  {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "ALTER TABLE `IDPhotoSpecific` ADD COLUMN `locale` TEXT DEFAULT NULL");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT, `clothName` TEXT, `clothIcon` TEXT, `clothImage` TEXT, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
            }
            // IF NOT EXISTS makes this a no-op on an existing ClothItem and leaves that table's
            // columns as they were, so it never reshapes an older table.
            case 7 ->  {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT, `clothName` TEXT, `clothIcon` TEXT, `clothImage` TEXT, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
            }
            // SQLite's ALTER TABLE cannot add NOT NULL to existing columns, so the table is
            // rebuilt: create the new shape, copy the rows, drop the old table, then rename. The
            // copy must come before the drop, and the rename after it, because the name ClothItem
            // is taken until the drop. priorityRank is left out of the insert list, so each copied
            // row gets -1; for example, a row with clothId 3 keeps its ten values and gains
            // priorityRank -1. A row with NULL in clothType, clothName, clothIcon or clothImage
            // makes the insert fail.
            case 8 ->  {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
                SQLite.execSQL(connection, "INSERT INTO `_new_ClothItem` (`clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`isVip`,`dateAdded`,`dateModified`,`storageStatus`) SELECT `clothId`,`clothType`,`clothName`,`clothIcon`,`clothImage`,`isAssetsIcon`,`isVip`,`dateAdded`,`dateModified`,`storageStatus` FROM `ClothItem`");
                SQLite.execSQL(connection, "DROP TABLE `ClothItem`");
                SQLite.execSQL(connection, "ALTER TABLE `_new_ClothItem` RENAME TO `ClothItem`");
            }
            // SQLite adds a NOT NULL column only when it has a non-null default; each existing row
            // receives the string '0,0,0,0'.
            case 9 -> {
                Intrinsics.checkNotNullParameter(connection, "connection");
                SQLite.execSQL(connection, "ALTER TABLE `ClothItem` ADD COLUMN `collar` TEXT NOT NULL DEFAULT '0,0,0,0'");
            }
        }
    }
    /**
     * Runs the SupportSQLiteDatabase step for keys 0 to 4, with the same null check and the same
     * fallback to the superclass as the connection overload.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        switch (key){
            default ->  super.migrate(db);
            // Adds the same six columns to ImageItem and VideoItem. On old rows the four text
            // columns read NULL, and clickTimes reads 0, which its NOT NULL constraint requires.
            // The two Featured tables are created with those columns built in, plus featuredYear,
            // but without label, which key 1 adds.
            case 0 -> {
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN address TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN admin TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN locality TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN thoroughfare TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN countryName TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0");

                db.execSQL("ALTER TABLE VideoItem ADD COLUMN address TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN admin TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN locality TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN thoroughfare TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN countryName TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN clickTimes INTEGER NOT NULL DEFAULT 0");

                db.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedImageItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'orientation' INTEGER NOT NULL,'featuredYear' TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'FeaturedVideoItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'duration' INTEGER NOT NULL,'resolution' TEXT,'featuredYear' TEXT)");
            }
            // Needs the Featured tables from key 0, since ALTER TABLE on a missing table fails;
            // all four tables gain a nullable label.
            case 1 ->  {
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN label TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN label TEXT");
                db.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN label TEXT");
                db.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN label TEXT");
            }
            // The Cache tables are created with label already present but without featuredYear and
            // without the media date columns, which key 3 adds.
            case 2 ->  {
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'CacheImageItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'orientation' INTEGER NOT NULL,'label' TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'CacheVideoItem' ('_id' INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,'datetaken' INTEGER NOT NULL,'date_added' INTEGER NOT NULL,'date_modified' INTEGER NOT NULL,'title' TEXT,'_display_name' TEXT,'mime_type' TEXT,'width' INTEGER NOT NULL,'height' INTEGER NOT NULL,'_size' INTEGER NOT NULL,'_data' TEXT,'bucket_id' INTEGER NOT NULL,'bucket_display_name' TEXT,'latitude' REAL NOT NULL,'longitude' REAL NOT NULL,'favorite' INTEGER NOT NULL,'private' INTEGER NOT NULL,'privatePath' TEXT,'recycled' INTEGER NOT NULL,'recycledDate' INTEGER NOT NULL,'recycleBinPath' TEXT,'address' TEXT,'admin' TEXT,'locality' TEXT,'thoroughfare' TEXT,'countryName' TEXT,'clickTimes' INTEGER NOT NULL,'duration' INTEGER NOT NULL,'resolution' TEXT,'label' TEXT)");

            }
            // Adds the same four nullable text columns to all six tables, so keys 0 and 2 must
            // already have run. A missing table or an existing column stops the step at that
            // statement.
            case 3 ->  {
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE ImageItem ADD COLUMN mediaTimelineMonth TEXT");

                db.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE VideoItem ADD COLUMN mediaTimelineMonth TEXT");

                db.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE FeaturedImageItem ADD COLUMN mediaTimelineMonth TEXT");

                db.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE FeaturedVideoItem ADD COLUMN mediaTimelineMonth TEXT");

                db.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE CacheImageItem ADD COLUMN mediaTimelineMonth TEXT");

                db.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaYear TEXT");
                db.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaMonth TEXT");
                db.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaDay TEXT");
                db.execSQL("ALTER TABLE CacheVideoItem ADD COLUMN mediaTimelineMonth TEXT");
            }
            // TopAlbum is keyed by bucket_id, so each bucket appears at most once; bucket_id and
            // add_time fall back to 0 when an insert omits them.
            case 4 -> {
                Intrinsics.checkNotNullParameter(db, "db");
                db.execSQL("CREATE TABLE IF NOT EXISTS 'TopAlbum' ('bucket_id' INTEGER PRIMARY KEY NOT NULL DEFAULT 0,'_data' TEXT,'add_time' INTEGER NOT NULL DEFAULT 0)");
            }
        }
    }
}
