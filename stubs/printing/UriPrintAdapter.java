/* Stand-in for androidx.print's PrintHelper.PrintUriAdapter (private in the library), as NavEntry (the inlined PrintHelper, kind 4) builds it: loads the image scaled down, then prints it as one page. */
package printing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

import app.ads.promotion.NavEntry;

/**
 * Loads the image on the first layout and reuses it for later layouts and the one-page write;
 * unlike androidx.print, loading runs on the calling thread and ignores the cancel signal.
 */
public class UriPrintAdapter extends PrintDocumentAdapter {
    public final NavEntry helper;
    public final String jobName;
    public final Uri uri;
    public final int fittingMode;
    public PrintAttributes attributes;
    public Bitmap bitmap;

    public UriPrintAdapter(NavEntry helper, String jobName, Uri uri, int fittingMode) {
        this.helper = helper;
        this.jobName = jobName;
        this.uri = uri;
        this.fittingMode = fittingMode;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancel,
                         LayoutResultCallback callback, Bundle extras) {
        attributes = newAttributes;
        if (bitmap == null) {
            try {
                bitmap = helper.getScaledBitmap(uri);
            } catch (FileNotFoundException e) {
                callback.onLayoutFailed(e.getMessage());
                return;
            }
        }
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
