package com.fenvaro.photos.id.common.data;

import androidx.room.RoomDatabase;

import dao.ClothDaoImpl;
import idphoto.database.schema.ItemSink;

/**
 * The app's Room database "IDPhotos-db" (schema version 5, tables in IDPhotoDatabaseSchema).
 * Room.databaseBuilder finds IDPhotoDatabase_Impl by name.
 */
public abstract class IDPhotoDatabase extends RoomDatabase {
    public abstract ItemSink itemSink();

    public abstract ClothDaoImpl clothDao();

    public ItemSink getItemSink() {
        return itemSink();
    }
}
