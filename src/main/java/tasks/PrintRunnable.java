/*
 * Fills in the two steps a BaseStorageRunnable needs here. renderBitmap produces the pixels to
 * store, and createItem builds the database row from the stored uri and path. Rendering draws a
 * copy of the PrintElement with its bounds set to the whole paper. createItem then reads the
 * original element and savedPath.
 */
package tasks;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import app.idphoto.BaseStorageRunnable;
import app.idphoto3.FragmentPoster;
import app.util.FileNameUtil;
import element.PrintElement;
import idphoto.database.schema.ItemSink;

/**
 * Saves the print preview's sheet: draws a copy of the element at the paper's printed size, stores
 * it like any other save and records it as a MyIDPhotos row of save type 4 (a print sheet).
 */
public final class PrintRunnable extends BaseStorageRunnable {
    public final PrintElement element;

    public PrintRunnable(Context context, FragmentPoster callback, PrintElement element) {
        super(context, callback);
        this.element = element;
    }

    @Override
    public Bitmap renderBitmap() {
        // Without an element or its bitmap there is nothing to draw, so null is returned.
        if (element == null || element.bitmap == null) {
            return null;
        }
        // Drawing a copy means the setBounds below does not move the element the preview is
        // showing.
        PrintElement copy = new PrintElement(element);
        int width = copy.paperWidth();
        int height = copy.paperHeight();
        // The sheet is allocated at the paper's pixel size. For example, 1200 by 1800 takes
        // 1200*1800*4 = 8,640,000 bytes. A zero or negative size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        copy.setBounds(0, 0, width, height);
        copy.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public IDPhotoItem createItem(ItemSink sink, Uri uri, String path) {
        // Size fields come from element.size, dpi from the element's photo, and the pixel size
        // from the paper, so the row matches the rendered bitmap. photo must be non-null here, or
        // reading dpi throws.
        IDPhotoItem photo = element.photo;
        IDPhotoItem item = new IDPhotoItem();
        // The row id is the numeric last path segment of the stored uri.
        item.id = ContentUris.parseId(uri);
        item.displayName = FileNameUtil.getFileName(path);
        item.title = element.size.title;
        item.filePath = path;
        item.dateTaken = System.currentTimeMillis();
        item.specificKey = element.size.getKey();
        item.dpi = photo.dpi;
        item.iconId = element.size.iconRes;
        item.inchWidth = element.size.inchWidth;
        item.inchHeight = element.size.inchHeight;
        item.mmWidth = element.size.mmWidth;
        item.mmHeight = element.size.mmHeight;
        item.pixelWidth = element.paperWidth();
        item.pixelHeight = element.paperHeight();
        item.titleRes = element.size.titleRes;
        item.protoBufferSaveType = 4;
        item.resultSavePath = this.savedPath;
        sink.insertItem(item);
        return item;
    }

    @Override
    public com.google.protobuf.MessageLite toProto(Bitmap bitmap) {
        return null;
    }
}
