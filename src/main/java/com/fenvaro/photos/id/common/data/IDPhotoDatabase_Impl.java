/*
 * Supplies the concrete Room database: the schema delegate used when a connection opens, change
 * tracking over five tables, table clearing, and lazily built DAOs. Room calls createOpenDelegate
 * and createInvalidationTracker itself, and the delegate calls initInvalidationTracker once a
 * connection is open. Each DAO is built once per database instance and shared by all callers.
 */
package com.fenvaro.photos.id.common.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import dao.ClothDaoImpl;
import idphoto.database.schema.IDPhotoDatabaseSchema;
import idphoto.database.schema.ItemSink;

/**
 * What Room's processor would generate for IDPhotoDatabase; the open delegate is the tree's
 * IDPhotoDatabaseSchema.
 */
public final class IDPhotoDatabase_Impl extends IDPhotoDatabase {
    /**
     * Volatile so the double-checked creation in itemSink() hands other threads a fully built
     * object.
     */
    private volatile ItemSink itemSink;
    private volatile ClothDaoImpl clothDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new IDPhotoDatabaseSchema(this);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Observers hear about row changes only in tables named here.
        return new InvalidationTracker(this, "SpecificCategory", "IDPhotoSpecific", "PaperSpecific", "MyIDPhotos", "ClothItem");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "SpecificCategory", "IDPhotoSpecific", "PaperSpecific", "MyIDPhotos", "ClothItem");
    }

    /** Lets the open delegate start invalidation tracking when the database opens. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public ItemSink itemSink() {
        // The unlocked read skips the lock once the DAO exists; the second check inside the lock
        // stops two threads from each building one.
        if (itemSink == null) {
            synchronized (this) {
                if (itemSink == null) {
                    itemSink = new ItemSink(this);
                }
            }
        }
        return itemSink;
    }

    @Override
    public ClothDaoImpl clothDao() {
        if (clothDao == null) {
            synchronized (this) {
                if (clothDao == null) {
                    clothDao = new ClothDaoImpl(this);
                }
            }
        }
        return clothDao;
    }
}
