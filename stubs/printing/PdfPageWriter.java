/* Stand-in for androidx.print's PrintHelper.writeBitmap (private in the library), as the two print adapters use it: draws the bitmap fitted (mode 1 fills) into one PDF page. */
package printing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.pdf.PrintedPdfDocument;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the bitmap centred on one PDF page and writes it; fitting mode 1 takes the larger scale
 * and covers the content area, whereas in androidx.print mode 1 fits the whole image inside.
 */
final class PdfPageWriter {
    static void write(Context context, PrintAttributes attributes, Bitmap bitmap, int fittingMode,
                      ParcelFileDescriptor destination, CancellationSignal cancel,
                      PrintDocumentAdapter.WriteResultCallback callback) {
        PrintedPdfDocument pdf = new PrintedPdfDocument(context, attributes);
        try {
            PdfDocument.Page page = pdf.startPage(1);
            RectF content = new RectF(page.getInfo().getContentRect());
            float scaleX = content.width() / bitmap.getWidth();
            float scaleY = content.height() / bitmap.getHeight();
            float scale = fittingMode == 1 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate(content.left + (content.width() - bitmap.getWidth() * scale) / 2f,
                    content.top + (content.height() - bitmap.getHeight() * scale) / 2f);
            page.getCanvas().drawBitmap(bitmap, matrix, null);
            pdf.finishPage(page);
            if (cancel != null && cancel.isCanceled()) {
                callback.onWriteCancelled();
                return;
            }
            pdf.writeTo(new FileOutputStream(destination.getFileDescriptor()));
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            pdf.close();
        }
    }
}
