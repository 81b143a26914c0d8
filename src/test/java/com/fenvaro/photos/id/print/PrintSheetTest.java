/*
 * Tests laying ID photos out on a 4R paper sheet and handing the result to Android printing. A
 * Robolectric shadow replaces PrintManager.print, so each job's name, adapter and attributes go
 * into a static list and never reach a print service. The paper spec comes from the database after
 * SpecificParserWorker fills it. For that reason each test first waits for that work, then loads
 * all papers and picks one by key.
 */
package com.fenvaro.photos.id.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.ads.promotion.NavEntry;
import app.idphoto.database.DatabaseProvider;
import com.fenvaro.photos.id.AppStart;
import com.fenvaro.photos.id.activity.HomeActivity;
import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;
import com.fenvaro.photos.id.common.startup.SpecificParserWorker;
import element.PrintElement;
import printing.BitmapPrintAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintSheetTest.HostPrintManager.class)
public class PrintSheetTest {
    /** The print service's side: keeps the jobs handed to the print manager. */
    @Implements(PrintManager.class)
    public static class HostPrintManager {
        /**
         * The list is static, so it is shared by every shadow instance and every test in the run.
         * The print test clears it before printing.
         */
        static final List<Object[]> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(new Object[]{name, adapter, attributes});
            return null;
        }
    }

    private SpecificPaper paper(Activity activity, String key) throws Exception {
        // Polls for up to 30 seconds and idles the main looper each round so the work can
        // progress. It stops once the first work info under the parser tag is finished. On timeout
        // it falls through and reads whatever the database holds.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(activity).getWorkInfosByTag(SpecificParserWorker.class.getName()).get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) break;
            Thread.sleep(50);
        }
        LiveData<List<SpecificPaper>> papers = DatabaseProvider.<IDPhotoDatabase>getInstance(activity)
                .get(IDPhotoDatabaseInitializer.class).itemSink().loadAll();
        // A one-element array lets the observer lambda store the delivered list, because a
        // captured local must be effectively final.
        List<SpecificPaper>[] seen = new List[1];
        papers.observeForever(list -> seen[0] = list);
        // Waits only until LiveData has delivered a list, which may be empty. The key search below
        // then fails if the paper is missing.
        com.fenvaro.photos.id.AppStart.waitFor(() -> seen[0] != null, "the paper list");
        // Returns the first paper whose key matches. If no paper matches, the test fails with the
        // key as its message.
        for (SpecificPaper p : seen[0]) if (p.getKey().equals(key)) return p;
        throw new AssertionError(key);
    }

    /**
     * At 300 dpi, a 35x45 mm photo works out to 413x531 px: 35 / 25.4 × 300 ≈ 413.4 and 45 / 25.4
     * × 300 ≈ 531.496.
     */
    private static IDPhotoItem photo35x45() {
        IDPhotoItem item = new IDPhotoItem();
        item.displayName = "visa";
        item.dpi = 300;
        item.mmWidth = 35;
        item.mmHeight = 45;
        item.pixelWidth = 413;
        item.pixelHeight = 531;
        return item;
    }

    @Test
    public void sixInchPaperHoldsSixCopiesAndCountStaysInRange() throws Exception {
        Activity activity = AppStart.launch(HomeActivity.class).get();
        PrintElement sheet = new PrintElement(paper(activity, "paper_4r"), photo35x45());
        assertEquals(6, sheet.maxCount); // 1204x1795 px: 2 columns, 3 rows
        // With the photo rotated, 531 px across by 413 px down gives 1204/531 → 2 columns and
        // 1795/413 → 4 rows. A count of 0 is raised to 1.
        sheet.rotated = true;
        sheet.count = 0;
        sheet.calculate();
        assertEquals(8, sheet.maxCount); // 4 rows of 2 on their side
        assertEquals(1, sheet.count);
        // A count above the maximum is clamped to it, so 20 becomes 8.
        sheet.count = 20;
        sheet.calculate();
        assertEquals(8, sheet.count);
    }

    @Test
    public void printHandsTheSheetToThePrintManager() throws Exception {
        Activity activity = AppStart.launch(HomeActivity.class).get();
        PrintElement sheet = new PrintElement(paper(activity, "paper_4r"), photo35x45());
        // The bitmap takes the sheet's paper size in pixels, and the element is drawn over the
        // whole of it, so the printed image is the full sheet.
        Bitmap bitmap = Bitmap.createBitmap(sheet.paperWidth(), sheet.paperHeight(), Bitmap.Config.ARGB_8888);
        sheet.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        sheet.draw(new Canvas(bitmap));
        // Clearing first drops any jobs that earlier tests left in the shared static list.
        HostPrintManager.jobs.clear();
        new NavEntry(activity).printBitmap("visa", bitmap);
        assertEquals(1, HostPrintManager.jobs.size());
        Object[] job = HostPrintManager.jobs.get(0);
        assertEquals("visa", job[0]);
        // The adapter holds the very Bitmap object that was drawn, as assertSame shows.
        assertSame(bitmap, ((BitmapPrintAdapter) job[1]).bitmap);
        // The job asks for UNKNOWN_PORTRAIT rather than a named paper size.
        assertEquals(PrintAttributes.MediaSize.UNKNOWN_PORTRAIT, ((PrintAttributes) job[2]).getMediaSize());
    }
}
