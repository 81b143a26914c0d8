/*
 * Checks the size-and-paper catalogue. At startup SpecificParserWorker imports ID photo sizes,
 * categories and papers into Room. A later catalogue version refreshes the sizes but keeps the
 * user's history on them. A database written in the version 4 layout is migrated when the app
 * opens it. All database work runs through off on a worker thread, and freshProcess resets the
 * process singletons before each test.
 */
package com.fenvaro.photos.id.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import androidx.room.util.DBUtil;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;

import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.startup.SpecificParserWorker;
import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;
import idphoto.database.schema.SpecificLookupTask;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SpecificCatalogueTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Clears the singletons cached by an earlier test, so sink() opens the database file as it is
     * now. The migration test depends on this, because it writes that file before any open.
     */
    @org.junit.Before
    public void freshProcess() {
        AppStart.resetProcessSingletons();
    }

    /** Room refuses the main thread, which is the test's own. */
    private static <T> T off(java.util.concurrent.Callable<T> body) throws Exception {
        return Executors.newSingleThreadExecutor().submit(body).get();
    }

    private ItemSink sink() {
        return DatabaseProvider.<IDPhotoDatabase>getInstance(context).get(IDPhotoDatabaseInitializer.class).itemSink();
    }

    @Test
    public void startupImportsSizesAndPapers() throws Exception {
        AppStart.startProviders();
        WorkInfo.State state = null;
        // The same bounded poll as for clothes: up to 30 s in 50 ms steps, idling the main looper
        // each time, and ending once the tagged work has finished.
        for (long end = System.currentTimeMillis() + 30_000; (state == null || !state.isFinished()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(SpecificParserWorker.class.getName()).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        SpecificIDPhoto us = off(() -> sink().findPhoto("us_passport"));
        assertEquals(51f, us.mmWidth, 0f);
        assertEquals(600, us.pixelHeight);
        assertEquals("specific_group_passport_key", us.categoryKey);
        // titleRes is a string resource id, so the title is checked through the context rather
        // than as stored text.
        assertEquals("China passport 33x48 mm", context.getString(off(() -> sink().findPhoto("cn_passport")).titleRes));
        // SpecificLookupTask gives a category for the visa group key with 3, and a paper for
        // paper_a4 with 1 below. Each cast must match the key and number passed.
        SpecificCategory visa = (SpecificCategory) off(() -> DBUtil.performBlocking(sink().database, true, false, new SpecificLookupTask("specific_group_visa_key", 3)));
        assertEquals(1, visa.sortOrder);
        SpecificPaper a4 = (SpecificPaper) off(() -> DBUtil.performBlocking(sink().database, true, false, new SpecificLookupTask("paper_a4", 1)));
        // A4's standard width of 210 mm is 210 / 25.4 x 300, about 2480.3 px at 300 dpi, and the
        // expected 2480 matches that value cut to a whole pixel.
        assertEquals(2480, a4.getWidthPixels(300));
        // The worker stores the imported catalogue version under prefs_id_version_key; the next
        // test lowers it to force a re-import.
        assertEquals(2024060101, PreferenceManager.getDefaultSharedPreferences(context).getInt("prefs_id_version_key", 0));
    }

    @Test
    public void newCatalogueVersionUpdatesSizesAndKeepsHistory() throws Exception {
        // Runs the worker synchronously through doWork, bypassing startup, and checks that the
        // first import succeeded before anything is changed.
        ListenableWorker.Result first = off(() -> TestWorkerBuilder.from(context, SpecificParserWorker.class, Executors.newSingleThreadExecutor()).build().doWork());
        assertTrue(first instanceof ListenableWorker.Result.Success);
        SpecificIDPhoto uk = off(() -> sink().findPhoto("uk_passport"));
        // Gives the UK row a wrong width plus history values, then writes it back with a
        // PhotoListTask.
        uk.mmWidth = 1f;
        uk.history = true;
        uk.historyTime = 1234L;
        off(() -> DBUtil.performBlocking(sink().database, false, true, new PhotoListTask(sink(), Collections.singletonList(uk), 0)));
        // A stored version of 1, below the catalogue's, makes the second run replace the sizes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("prefs_id_version_key", 1).commit();

        off(() -> TestWorkerBuilder.from(context, SpecificParserWorker.class, Executors.newSingleThreadExecutor()).build().doWork());

        SpecificIDPhoto again = off(() -> sink().findPhoto("uk_passport"));
        // The width is back to the catalogue's 35 mm, yet history and historyTime still hold the
        // values set above, so the update merges into the row rather than replacing all of it.
        assertEquals(35f, again.mmWidth, 0f);
        assertTrue(again.history);
        assertEquals(1234L, again.historyTime);
    }

    @Test
    public void version4DatabaseMigratesToSchema5() throws Exception {
        // Builds a database by hand at the app's file name, in the version 4 layout; ClothItem
        // here has no collar column.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("IDPhotos-db"), null);
        old.execSQL("CREATE TABLE `SpecificCategory` (`position` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        old.execSQL("CREATE TABLE `IDPhotoSpecific` (`categoryKey` TEXT, `inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `pixelWidth` INTEGER NOT NULL, `pixelHeight` INTEGER NOT NULL, `dpi` INTEGER NOT NULL, `backgroundColor` INTEGER NOT NULL, `requiredSizeType` INTEGER NOT NULL, `sizeType` INTEGER NOT NULL, `homeShow` INTEGER NOT NULL, `homeShowPosition` INTEGER NOT NULL, `categoryRes` INTEGER NOT NULL, `isHistory` INTEGER NOT NULL, `historyTime` INTEGER NOT NULL, `locale` TEXT, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        old.execSQL("CREATE TABLE `PaperSpecific` (`inchWidth` REAL NOT NULL, `inchHeight` REAL NOT NULL, `mmWidth` REAL NOT NULL, `mmHeight` REAL NOT NULL, `sizeType` INTEGER NOT NULL, `key` TEXT NOT NULL, `title` TEXT, `titleRes` INTEGER NOT NULL, `iconRes` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        old.execSQL("CREATE TABLE `MyIDPhotos` (`_id` INTEGER NOT NULL, `_display_name` TEXT, `title` TEXT, `file_path` TEXT, `data_taken` INTEGER NOT NULL, `specific_key` TEXT, `dpi` INTEGER NOT NULL, `icon_id` INTEGER NOT NULL, `inch_width` REAL NOT NULL, `inch_height` REAL NOT NULL, `mm_width` REAL NOT NULL, `mm_height` REAL NOT NULL, `pixel_width` INTEGER NOT NULL, `pixel_height` INTEGER NOT NULL, `title_res` INTEGER NOT NULL, `proto_buffer_file_path` TEXT, `proto_buffer_save_type` INTEGER NOT NULL, `result_save_path` TEXT, PRIMARY KEY(`_id`))");
        old.execSQL("CREATE TABLE `ClothItem` (`clothId` INTEGER NOT NULL, `clothType` TEXT NOT NULL, `clothName` TEXT NOT NULL, `clothIcon` TEXT NOT NULL, `clothImage` TEXT NOT NULL, `isAssetsIcon` INTEGER NOT NULL, `isVip` INTEGER NOT NULL, `dateAdded` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `priorityRank` INTEGER NOT NULL DEFAULT -1, `storageStatus` INTEGER NOT NULL, PRIMARY KEY(`clothId`))");
        // One clothes row exists before the migration, so the new column must get a value for row
        // 7.
        old.execSQL("INSERT INTO ClothItem VALUES (7, 'men', 'suit', 'i.png', 's.png', 1, 0, 1, 1, 3, 0)");
        // Version 4 tells Room which migrations to run when sink() opens this file next.
        old.setVersion(4);
        old.close();

        // The first sink() call opens the database, which runs the migration; the query then reads
        // the added column for row 7 through a raw prepared statement.
        String collar = (String) off(() -> DBUtil.performBlocking(sink().database, true, false, connection -> {
            androidx.sqlite.SQLiteStatement statement = connection.prepare("SELECT collar FROM ClothItem WHERE clothId = ?");
            try {
                statement.bindLong(1, 7);
                // step() returns false when no row matches, which gives null and fails the
                // assertNotNull below.
                return statement.step() ? statement.getText(0) : null;
            } finally {
                statement.close();
            }
        }));
        assertNotNull(collar);
        // The migrated row carries the text "0,0,0,0" rather than null.
        assertEquals("0,0,0,0", collar);
    }
}
