/*
 * Builds the Room database IDPhotos-db at startup and returns it; it needs no prior initializer,
 * and SpecificParserInitializer lists it as one.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;

import androidx.room.Room;
import androidx.startup.Initializer;

import app.database.migration.DatabaseMigration;

import java.util.Collections;
import java.util.List;


public class IDPhotoDatabaseInitializer implements Initializer {
    @Override
    public List dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        // Registered migrations let Room upgrade an older on-disk schema step by step instead of
        // failing to open it.
        return Room.databaseBuilder(context, IDPhotoDatabase.class, "IDPhotos-db")
                .addMigrations(new DatabaseMigration(1, 2, 5), new DatabaseMigration(1, 3, 6), new DatabaseMigration(2, 3, 7), new DatabaseMigration(3, 4, 8), new DatabaseMigration(4, 5, 9))
                .build();
    }
}
