/*
 * Checks how the size list's groups are built for a locale. The catalogue is imported by running
 * the parser worker. Then the view model's data source is read once, and its groups are inspected
 * by key. Group 0 is history, group 1 holds the common sizes with the country's sizes in front,
 * and later groups keep catalogue order with the country's size first. Locale is global, so each
 * test sets it and the original is restored afterwards.
 */
package app.idphoto.flow;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.util.DBUtil;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import app.cloth.SpecificListLoader;
import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.specific.SpecificCategory;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.startup.SpecificParserWorker;
import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import specific.SpecificGroup;

/** The size list's data: the user's country first, used sizes in the leading history group. */
@RunWith(RobolectricTestRunner.class)
public class SizeListDataTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Captured when the test instance is built, before any test changes the locale.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    private List<SpecificGroup> groups() throws Exception {
        IdPhotoViewModel model = new IdPhotoViewModel(app);
        // runBlocking, on a separate executor thread, collects only the first emission of
        // dataSource. get() waits for it, so the test sees one snapshot rather than later updates.
        return Executors.newSingleThreadExecutor().submit(() -> (List<SpecificGroup>) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> FlowKt.first(model.dataSource, cont))).get();
    }

    private static List<String> keys(SpecificGroup group) {
        List<String> keys = new ArrayList<>();
        for (SpecificIDPhoto photo : group.specifics) keys.add(photo.getKey());
        return keys;
    }

    private void importCatalogue() throws Exception {
        // Process singletons are reset before the import, so state from an earlier test does not
        // carry over.
        AppStart.resetProcessSingletons();
        // doWork runs the worker directly, without scheduling, on a separate thread, and get()
        // waits for its result.
        ListenableWorker.Result result = Executors.newSingleThreadExecutor().submit(() -> TestWorkerBuilder.from(app, SpecificParserWorker.class, Executors.newSingleThreadExecutor()).build().doWork()).get();
        assertEquals(ListenableWorker.Result.success(), result);
    }

    @Test
    public void countrySizesComeFirst() throws Exception {
        Locale.setDefault(Locale.UK);
        importCatalogue();
        List<SpecificGroup> groups = groups();
        assertEquals("history", groups.get(0).info.getKey());
        // With nothing used yet, the history group is present but empty.
        assertEquals(0, groups.get(0).specifics.size());
        SpecificGroup common = groups.get(1);
        assertEquals("specific_group_common_key", common.info.getKey());
        // Under UK, uk_passport goes in front of the common sizes one_inch and two_inch.
        assertEquals(List.of("uk_passport", "one_inch", "two_inch"), keys(common));
        SpecificGroup passport = groups.get(3);
        assertEquals("specific_group_passport_key", passport.info.getKey());
        // The user's country first, the rest in catalogue order.
        assertEquals(List.of("uk_passport", "us_passport", "eu_passport", "cn_passport", "jp_passport", "in_passport"), keys(passport));
    }

    @Test
    public void countrySizesJoinTheCommonGroupOnceWhenThePhotosComeAgain() {
        Locale.setDefault(Locale.UK);
        SpecificGroup common = new SpecificGroup(new SpecificCategory("specific_group_common_key"), new ArrayList<>(List.of(new SpecificIDPhoto("one_inch", 0))));
        SpecificGroup history = new SpecificGroup(new SpecificCategory("history"), new ArrayList<>());
        // The country's photo query emits again with new objects for the same size.
        for (int run = 0; run < 2; run++) {
            // Each run passes a new list and a new uk_passport object, as a repeated query
            // emission would. The same common group is edited in place both times.
            new SpecificListLoader(4, null, 1).invoke(history, List.of(common), List.of(new SpecificIDPhoto("uk_passport", 0)), null);
        }
        assertEquals(List.of("uk_passport", "one_inch"), keys(common));
    }

    @Test
    public void usedSizeIsInHistory() throws Exception {
        Locale.setDefault(Locale.US);
        importCatalogue();
        ItemSink sink = DatabaseProvider.<IDPhotoDatabase>getInstance(app).get(IDPhotoDatabaseInitializer.class).itemSink();
        Executors.newSingleThreadExecutor().submit(() -> {
            // findPhoto reads a catalogue row, and marking it used with a history time is what
            // puts it in the history group.
            SpecificIDPhoto used = sink.findPhoto("cn_visa");
            used.history = true;
            used.historyTime = 5L;
            // Stores the marked size through PhotoListTask inside a blocking, writable
            // transaction.
            return DBUtil.performBlocking(sink.database, false, true, new PhotoListTask(sink, Collections.singletonList(used), 0));
        }).get();
        List<SpecificGroup> groups = groups();
        assertEquals(List.of("cn_visa"), keys(groups.get(0)));
        // Under US, both us_passport and us_visa go in front of the common sizes, while the used
        // cn_visa appears in history.
        assertEquals(List.of("us_passport", "us_visa", "one_inch", "two_inch"), keys(groups.get(1)));
    }
}
