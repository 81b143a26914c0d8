/*
 * Checks that the clothes catalogue reaches the Room database. On startup
 * ClothesConfigureParserWorker fills the ClothItem table. When the stored config version is older,
 * a later run repairs edited rows and removes rows the catalogue does not list. Database reads and
 * writes go through off so they run on a worker thread. freshProcess resets the process singletons
 * so each test opens its own database and work queue.
 */
package com.fenvaro.photos.id.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Rect;
import android.preference.PreferenceManager;

import androidx.room.util.DBUtil;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import app.idphoto.database.DatabaseProvider;
import app.idphoto.lambda.IdPhotoLambda;
import cloth.ClothType;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.common.data.clothes.ClothItem;
import com.fenvaro.photos.id.common.startup.ClothesConfigureParserWorker;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import dao.ClothDaoImpl;
import idphoto.database.schema.ClothSaveTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClothesCatalogueTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Without this reset, the database and providers cached by an earlier test would be reused.
     */
    @Before
    public void freshProcess() {
        AppStart.resetProcessSingletons();
    }

    /** Room refuses the main thread, which is the test's own. */
    private static <T> T off(Callable<T> body) throws Exception {
        // Blocks until the callable finishes, so any exception it throws comes back here wrapped
        // in an ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(body).get();
    }

    private ClothDaoImpl dao() {
        return DatabaseProvider.<IDPhotoDatabase>getInstance(context).get(IDPhotoDatabaseInitializer.class).clothDao();
    }

    @SuppressWarnings("unchecked")
    private List<ClothItem> stored() throws Exception {
        // Reads every stored clothes row in a blocking, read-only, non-transactional call on the
        // DAO's raw database.
        return off(() -> (List<ClothItem>) DBUtil.performBlocking(dao().getRaw(), true, false, new IdPhotoLambda(2)));
    }

    private static long count(List<ClothItem> items, ClothType type) {
        return items.stream().filter(item -> item.clothType == type).count();
    }

    @Test
    public void startupImportsClothesByType() throws Exception {
        AppStart.startProviders();
        WorkInfo.State state = null;
        // Polls every 50 ms for up to 30 seconds until the tagged work reports a finished state.
        // Idling the main looper lets callbacks posted to the main thread run between polls. If
        // the deadline passes first, state stays null or unfinished and the SUCCEEDED assertion
        // fails.
        for (long end = System.currentTimeMillis() + 30_000; (state == null || !state.isFinished()) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosByTag(ClothesConfigureParserWorker.class.getName()).get();
            state = infos.isEmpty() ? null : infos.get(0).getState();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state);

        List<ClothItem> clothes = stored();
        // Three items per type, nine in all, which is also the row count the version test expects
        // after its repair.
        assertEquals(3, count(clothes, ClothType.MEN));
        assertEquals(3, count(clothes, ClothType.WOMEN));
        assertEquals(3, count(clothes, ClothType.KIDS));
        ClothItem first = clothes.get(0);
        assertEquals("Navy suit", first.clothName);
        // The collar rectangle must survive storage as left 120, top 40, right 280, bottom 120.
        assertEquals(new Rect(120, 40, 280, 120), first.collar);
        // The worker records the imported version as "1"; the next test overwrites it to force a
        // second import.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("key_version_clothes_config_remote", null));
    }

    @Test
    public void newVersionRestoresChangedAndDropsStrayRows() throws Exception {
        // Runs the worker directly instead of through startup, waiting on its future off the main
        // thread.
        off(() -> TestListenableWorkerBuilder.from(context, ClothesConfigureParserWorker.class).build().startWork().get());
        List<ClothItem> clothes = stored();
        ClothItem first = clothes.get(0);
        // A copy of the first row that differs only in its name, so the repair has to put "Navy
        // suit" back.
        ClothItem renamed = new ClothItem(first.clothId, first.clothType, "old name", first.clothIcon, first.clothImage,
                first.isAssetsIcon, first.collar, first.isVip, first.dateAdded, first.dateModified, first.priorityRank);
        // Id 999 is not in the catalogue, so the next import must drop this row.
        ClothItem stray = new ClothItem(999, ClothType.KIDS, "gone", "i.png", "g.png", false, new Rect(), false, 1, 1, -1);
        off(() -> DBUtil.performBlocking(dao().getRaw(), false, true, new ClothSaveTask(dao(), Collections.singletonList(renamed), 1)));
        // A second save task, with 0 as its last argument, acts on the fifth row; after the repair
        // that row must carry its original name.
        off(() -> DBUtil.performBlocking(dao().getRaw(), false, true, new ClothSaveTask(dao(), Collections.singletonList(clothes.get(4)), 0)));
        off(() -> { dao().insertAll(Arrays.asList(stray)); return null; });
        // Setting the stored version to "0", below the imported "1", is what makes the second run
        // repair the table.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_version_clothes_config_remote", "0").commit();

        off(() -> TestListenableWorkerBuilder.from(context, ClothesConfigureParserWorker.class).build().startWork().get());

        List<ClothItem> again = stored();
        // Nine rows again: the stray is gone and the edited rows are back to their catalogue
        // values.
        assertEquals(9, again.size());
        assertEquals("Navy suit", again.get(0).clothName);
        assertEquals(clothes.get(4).clothName, again.get(4).clothName);
        assertFalse(again.stream().anyMatch(item -> item.clothId == 999));
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(context).getString("key_version_clothes_config_remote", null));
    }
}
