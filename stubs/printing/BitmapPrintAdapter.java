/* Stand-in for androidx.print's PrintHelper.PrintBitmapAdapter (private in the library), as NavEntry (the inlined PrintHelper, kind 4) builds it: lays out one page and writes the bitmap into it. */
package printing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import app.ads.promotion.NavEntry;

/**
 * Lays out one photo page, changed whenever the attributes differ, and writes the bitmap through
 * PdfPageWriter; unlike androidx.print, it tells no finish callback when the job ends.
 */
public class BitmapPrintAdapter extends PrintDocumentAdapter {
    public final NavEntry helper;
    public final String jobName;
    public final int fittingMode;
    public final Bitmap bitmap;
    public PrintAttributes attributes;

    public BitmapPrintAdapter(NavEntry helper, String jobName, int fittingMode, Bitmap bitmap) {
        this.helper = helper;
        this.jobName = jobName;
        this.fittingMode = fittingMode;
        this.bitmap = bitmap;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                         LayoutResultCallback callback, Bundle extras) {
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO).setPageCount(1).build();
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancel,
                        WriteResultCallback callback) {
        PdfPageWriter.write((Activity) helper.owner, attributes, NavEntry.toGrayscale(bitmap, attributes.getColorMode()),
                fittingMode, destination, cancel, callback);
    }
}
