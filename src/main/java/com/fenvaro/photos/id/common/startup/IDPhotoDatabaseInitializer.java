package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;

import database.DatabaseFactory;

import java.util.Collections;
import java.util.List;

import startup.ComponentInitializer;

/**
 * Opens the "IDPhotos-db" database. It has no dependencies, so other initializers can list it to
 * run after it.
 */
public class IDPhotoDatabaseInitializer implements ComponentInitializer {
    @Override
    public List dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        return DatabaseFactory.newBuilder(context, IDPhotoDatabase.class, "IDPhotos-db").build();
    }
}
