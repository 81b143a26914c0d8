package tasks;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.idphoto.BaseStorageRunnable;
import app.idphoto3.FragmentPoster;
import app.util.FileNameUtil;
import idphoto.database.schema.ItemSink;

/**
 * Saves a saved photo again as a new image: decodes the item's file (or its MediaStore uri when
 * the file is gone), stores it like any other save and records the copy as a new MyIDPhotos row
 * with the item's size details.
 */
public final class IdPhotoTask extends BaseStorageRunnable {
    public final IDPhotoItem item;

    public IdPhotoTask(Context context, IDPhotoItem item, FragmentPoster callback) {
        super(context, callback);
        this.item = item;
    }

    @Override
    public Bitmap renderBitmap() {
        if (item == null) {
            return null;
        }
        if (item.filePath != null && new File(item.filePath).exists()) {
            return BitmapFactory.decodeFile(item.filePath);
        }
        try (InputStream in = resolver.openInputStream(item.getUri())) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    public IDPhotoItem createItem(ItemSink sink, Uri uri, String path) {
        Parcel parcel = Parcel.obtain();
        IDPhotoItem copy;
        try {
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            copy = IDPhotoItem.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
        copy.id = ContentUris.parseId(uri);
        copy.displayName = FileNameUtil.getFileName(path);
        copy.filePath = path;
        copy.dateTaken = System.currentTimeMillis();
        copy.resultSavePath = this.savedPath;
        sink.insertItem(copy);
        return copy;
    }

    @Override
    public com.google.protobuf.MessageLite toProto(Bitmap bitmap) {
        return null;
    }
}
