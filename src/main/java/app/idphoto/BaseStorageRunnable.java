/*
 * Saves a rendered photo as a background task. run() resolves the app's Downloads and Pictures
 * directories, asks the subclass for a bitmap, and writes it either through a pending MediaStore
 * row or as a plain file registered with MediaStore. It then calls onSaved and saveBitmap, which
 * stores the subclass's protobuf and a full-quality copy. The path fields are state shared across
 * these steps: run() fills them as it goes, and cleanup() deletes whatever was recorded and then
 * signals failure to the callback. When a uri comes back and saveBitmap succeeds, the callback
 * receives the uri, the image path and the created item; a null uri hands off to a media scan
 * instead.
 */
package app.idphoto;

import idphoto.database.schema.ItemSink;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.exif.ExifMetadata;
import app.exif.ExifOutputStream;
import app.idphoto3.FragmentPoster;
import app.idphoto.database.DatabaseProvider;
import app.util.FileNameUtil;

import com.fenvaro.photos.id.common.data.IDPhotoDatabase;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class BaseStorageRunnable implements Runnable {
    public final Context context;
    public final ContentResolver resolver;
    /**
     * Held for as long as the task: the screens that start a save keep no other reference to the
     * callback, which must still be there to report the result when run() reads it.
     */
    public final AtomicReference<FragmentPoster> callbackRef;
    /**
     * Item DAO taken from the database component at construction; run() passes it to onSaved and
     * createItem.
     */
    public final ItemSink photoDao;
    /**
     * Filled while run() proceeds. downloadDir and picturesDir are resolved at its start.
     * imagePath is the main image, replaced by the MediaStore _data column when that save is used.
     * tempPath is the protobuf file and savedPath the full-quality copy; cleanup() deletes each of
     * these that is non-null.
     */
    public String imagePath, downloadDir, picturesDir, tempPath, savedPath;
    /**
     * Folder under DCIM, given to MediaStore as relative_path; only the MediaStore save uses it.
     */
    public final String relativePath;
    /**
     * Read once from StorageSettings; it sets the compression, the file extension and the MIME
     * type of the outputs.
     */
    public final Bitmap.CompressFormat format;

    public BaseStorageRunnable(@NonNull Context context, @Nullable FragmentPoster callback) {
        this.context = context;
        this.resolver = context.getContentResolver();
        this.photoDao = ((IDPhotoDatabase) DatabaseProvider.getInstance(context).initializeComponent(IDPhotoDatabaseInitializer.class)).itemSink();
        this.callbackRef = new AtomicReference<>(callback);
        StorageSettings settings = StorageSettings.getInstance();
        this.format = settings.getCompressFormat();
        this.relativePath = Environment.DIRECTORY_DCIM + File.separator + settings.getFolderName();
    }

    /**
     * Returns the image to save; a null result, or an OutOfMemoryError thrown here, makes run()
     * clean up and notify failure before anything is written.
     */
    public abstract Bitmap renderBitmap();

    /**
     * Called only after the main save returned a uri and saveBitmap reported success; the returned
     * item goes to the callback.
     */
    public abstract IDPhotoItem createItem(ItemSink sink, Uri uri, String displayName);

    /**
     * A null message makes saveBitmap skip the protobuf file without counting that as a failure.
     */
    public abstract com.google.protobuf.MessageLite toProto(Bitmap bitmap);

    /**
     * Hook run after the main image is stored and before saveBitmap; it does nothing here.
     */
    public void onSaved(ItemSink sink) {
    }

    /**
     * Uses the app-specific external directory of the given type when external storage is mounted
     * or not removable. It falls back to the internal files directory whenever the path stays
     * null, including after a caught IOException or NullPointerException.
     */
    public static String getStorageDir(@NonNull Context context, String type) {
        String path = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                File externalFilesDir = context.getExternalFilesDir(type);
                if (externalFilesDir != null) {
                    if (externalFilesDir.exists()) {
                        path = externalFilesDir.getPath();
                    } else {
                        try {
                            if (externalFilesDir.createNewFile()) {
                                path = externalFilesDir.getPath();
                            }
                        } catch (IOException e) {
                            Log.e("BaseStorageRunnable", "IOException  " + e.getMessage());
                        }
                    }
                }
            }
        } catch (NullPointerException e2) {
            Log.e("BaseStorageRunnable", "NullPointerException " + e2.getMessage());
        }
        if (path != null) {
            return path;
        }
        return context.getFilesDir().getPath();
    }

    /**
     * The stem is IDPhoto_, then the date as yyyyMMdd, an underscore and the time as HHmmss; both
     * parts are formatted from one timestamp, so two saves in the same second produce the same
     * name.
     */
    public static String createFileName(Bitmap.CompressFormat format) {
        long currentTimeMillis = System.currentTimeMillis();
        return PhotoStorageConfig.appendExtension(new StringBuilder("IDPhoto_").append(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date(currentTimeMillis))).append("_").append(new SimpleDateFormat("HHmmss", Locale.getDefault()).format(new Date(currentTimeMillis))).toString(), format);
    }

    /**
     * Writes the subclass protobuf into downloadDir under the base name of displayName, recording
     * tempPath. It also writes a quality-100 copy into picturesDir under displayName, recording
     * savedPath. A protobuf error only clears the success flag, so the copy is still attempted,
     * while a failed copy write returns false at once.
     */
    public boolean saveBitmap(@NonNull String displayName, @NonNull Bitmap bitmap) {
        boolean success = true;
        if (this.downloadDir != null) {
            File protoFile = new File(this.downloadDir, FileNameUtil.getBaseName(displayName));
            boolean exists = protoFile.exists();
            if (!exists) {
                try {
                    exists = protoFile.createNewFile();
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    success = false;
                }
            }
            if (exists) {
                try {
                    com.google.protobuf.MessageLite proto = toProto(bitmap);
                    if (proto != null) {
                        try (FileOutputStream fos = new FileOutputStream(protoFile)) {
                            proto.writeTo(fos);
                            // tempPath is set only after writeTo returns, so a write that throws
                            // leaves it unrecorded for cleanup.
                            this.tempPath = protoFile.getPath();
                            fos.flush();
                        }
                    }
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    success = false;
                } catch (OutOfMemoryError e2) {
                    Log.e("BaseStorageRunnable", "error  " + e2);
                    success = false;
                }
            }
        }
        if (this.picturesDir != null) {
            File file = new File(this.picturesDir, displayName);
            boolean exists2 = file.exists();
            if (!exists2) {
                try {
                    exists2 = file.createNewFile();
                } catch (IOException e) {
                    Log.e("BaseStorageRunnable", "IOException " + e.getMessage());
                    success = false;
                }
            }
            if (exists2) {
                try (FileOutputStream fos2 = new FileOutputStream(file)) {
                    bitmap.compress(this.format, 100, fos2);
                    fos2.flush();
                    this.savedPath = file.getPath();
                } catch (IOException e3) {
                    Log.e("BaseStorageRunnable", "IOException " + e3.getMessage());
                    return false;
                }
            }
        }
        return success;
    }

    /**
     * Undoes a failed save. It removes the MediaStore row when one is given, then each file whose
     * path was recorded, and only afterwards calls postToHandler on the callback.
     */
    public final void cleanup(@Nullable Uri uri, @Nullable FragmentPoster callback) {
        if (uri != null) {
            this.resolver.delete(uri, null, null);
        }
        if (this.imagePath != null) {
            new File(this.imagePath).delete();
        }
        if (this.savedPath != null) {
            File file = new File(this.savedPath);
            if (file.exists()) file.delete();
        }
        if (this.tempPath != null) {
            File file2 = new File(this.tempPath);
            if (file2.exists()) file2.delete();
        }
        if (callback != null) {
            callback.postToHandler();
        }
    }

    /**
     * Builds MediaStore columns from the bitmap size and imagePath. _data is added only for the
     * plain-file save, and mime_type is left out for any format other than JPEG, PNG or WEBP.
     */
    public final ContentValues buildContentValues(@NonNull Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("width", Integer.valueOf(bitmap.getWidth()));
        contentValues.put("height", Integer.valueOf(bitmap.getHeight()));
        contentValues.put("_display_name", FileNameUtil.getFileName(this.imagePath));
        contentValues.put("title", FileNameUtil.getBaseName(this.imagePath));
        if (!PhotoStorageConfig.useMediaStore) {
            contentValues.put("_data", this.imagePath);
        }
        String mimeType = null;
        if (this.format == Bitmap.CompressFormat.JPEG) mimeType = "image/jpeg";
        else if (this.format == Bitmap.CompressFormat.PNG) mimeType = "image/png";
        else if (this.format == Bitmap.CompressFormat.WEBP) mimeType = "image/webp";
        if (mimeType != null) {
            contentValues.put("mime_type", mimeType);
        }
        return contentValues;
    }

    /**
     * Inserts a row marked is_pending, streams the bitmap into it, clears is_pending, and reads
     * _data back into imagePath so createItem and cleanup use the stored location. Any IOException
     * or RuntimeException after the insert deletes the row and rethrows; a null insert returns
     * null with nothing written.
     */
    public final Uri saveToMediaStore(@NonNull Bitmap bitmap) throws IOException {
        ContentValues values = buildContentValues(bitmap);
        values.put("is_pending", Integer.valueOf(1));
        values.put("relative_path", this.relativePath);
        Uri uri = this.resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try {
                ParcelFileDescriptor pfd = this.resolver.openFileDescriptor(uri, "w", null);
                // A null descriptor becomes an IOException so the catch below removes the inserted
                // row.
                if (pfd == null) {
                    throw new IOException("OpenFileDescriptor failed");
                }
                try (FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {
                    if (this.format == Bitmap.CompressFormat.JPEG) {
                        // JPEG output is written with an EXIF date-time header.
                        ExifMetadata exif = new ExifMetadata();
                        exif.setDateTime(ExifMetadata.DATE_TIME_TAG, System.currentTimeMillis(), TimeZone.getDefault());
                        // The JPEG is compressed into memory first, then written in one call
                        // through ExifOutputStream, which is given the metadata and its byte
                        // order.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(this.format, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        if (imageBytes == null) {
                            throw new IllegalArgumentException("Argument is null");
                        }
                        ExifOutputStream eos = new ExifOutputStream(fos, exif);
                        eos.byteOrder = exif.byteOrder;
                        eos.write(imageBytes, 0, imageBytes.length);
                        eos.flush();
                    } else {
                        bitmap.compress(this.format, 100, fos);
                    }
                } finally {
                    // The descriptor is closed even when compression throws; is_pending is cleared
                    // only after the write block finished without an exception.
                    pfd.close();
                }
                ContentValues finalValues = new ContentValues();
                finalValues.put("is_pending", Integer.valueOf(0));
                this.resolver.update(uri, finalValues, null, null);
                Cursor cursor = this.resolver.query(uri, new String[]{"_data"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int colIndex = cursor.getColumnIndex("_data");
                        // getColumnIndex gives -1 when the column is absent, which leaves
                        // imagePath at the value built in run().
                        if (colIndex > -1) {
                            this.imagePath = cursor.getString(colIndex);
                        }
                    }
                    cursor.close();
                }
            } catch (IOException | RuntimeException e) {
                this.resolver.delete(uri, null, null);
                throw e;
            }
        }
        return uri;
    }

    /**
     * Writes the image straight to imagePath and registers it with MediaStore, returning the new
     * uri, or null when the file cannot be created.
     */
    public final Uri saveToFile(@NonNull Bitmap bitmap) throws IOException {
        File file = new File(this.imagePath);
        boolean exists = file.exists();
        boolean ready = true;
        if (!exists) {
            File parentFile = file.getParentFile();
            // mkdir creates one directory level. When it fails, ready keeps its true value, so
            // opening the stream below throws FileNotFoundException, which run() logs as an
            // IOException.
            if (parentFile == null || parentFile.exists() || parentFile.mkdir()) {
                ready = file.createNewFile();
            }
        }
        if (!ready) {
            return null;
        }
        try (FileOutputStream fos = new FileOutputStream(this.imagePath)) {
            if (this.format == Bitmap.CompressFormat.JPEG) {
                ExifMetadata exif = new ExifMetadata();
                exif.setDateTime(ExifMetadata.DATE_TIME_TAG, System.currentTimeMillis(), TimeZone.getDefault());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(this.format, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                if (imageBytes == null) {
                    throw new IllegalArgumentException("Argument is null");
                }
                ExifOutputStream eos = new ExifOutputStream(fos, exif);
                eos.byteOrder = exif.byteOrder;
                eos.write(imageBytes, 0, imageBytes.length);
                eos.flush();
            } else {
                bitmap.compress(this.format, 100, fos);
                fos.flush();
            }
        }
        // Here the values include _data with imagePath, since no pending row was inserted
        // beforehand.
        ContentValues values = buildContentValues(bitmap);
        return this.resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public final void run() {
        Bitmap bitmap;
        this.downloadDir = getStorageDir(this.context, Environment.DIRECTORY_DOWNLOADS);
        this.picturesDir = getStorageDir(this.context, Environment.DIRECTORY_PICTURES);
        // The callback is read once, so every branch below reports to the same listener.
        FragmentPoster callback = this.callbackRef.get();
        try {
            bitmap = renderBitmap();
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        if (bitmap == null) {
            cleanup(null, callback);
            return;
        }
        try {
            String fileName = createFileName(this.format);
            Log.e("BaseStorageRunnable", "fileName  " + fileName);
            // The settings directory plus the generated name; a MediaStore save later overwrites
            // this with the stored location.
            this.imagePath = StorageSettings.getInstance().getSaveDirectory() + File.separator + fileName;
            boolean protoSaved = false;
            Uri uri = null;
            try {
                if (PhotoStorageConfig.useMediaStore) {
                    uri = saveToMediaStore(bitmap);
                } else {
                    uri = saveToFile(bitmap);
                }
                // onSaved and saveBitmap run only if the main save threw nothing. An IOException
                // or IllegalArgumentException leaves protoSaved false and uri as it was at that
                // point.
                onSaved(this.photoDao);
                protoSaved = saveBitmap(fileName, bitmap);
            } catch (IOException e2) {
                Log.e("BaseStorageRunnable", "WriteFile IOException " + e2.getMessage());
            } catch (IllegalArgumentException e3) {
                Log.e("BaseStorageRunnable", "WriteFile IllegalArgumentException " + e3.getMessage());
            }
            // The bitmap is recycled before the outcome is reported, so the branches below do not
            // use it.
            bitmap.recycle();
            // A null uri, from a failed insert or an exception during the save, hands the path and
            // MIME type to the media scanner; ScanCompletionListener gets this task, protoSaved
            // and the callback.
            if (uri == null) {
                String mimeType = null;
                if (this.format == Bitmap.CompressFormat.JPEG) mimeType = "image/jpeg";
                else if (this.format == Bitmap.CompressFormat.PNG) mimeType = "image/png";
                else if (this.format == Bitmap.CompressFormat.WEBP) mimeType = "image/webp";
                MediaScannerConnection.scanFile(this.context, new String[]{this.imagePath}, new String[]{mimeType},
                    new ScanCompletionListener(this, protoSaved, callback));
                return;
            }
            // Success needs both a uri and protoSaved; the item is then created and stored even
            // when there is no callback.
            if (protoSaved) {
                IDPhotoItem item = createItem(this.photoDao, uri, this.imagePath);
                if (callback != null) {
                    callback.postResult(uri, this.imagePath, item);
                    return;
                }
                return;
            }
            // A uri without protoSaved is undone: the row and every recorded file are removed.
            cleanup(uri, callback);
        } catch (OutOfMemoryError e4) {
            // No uri is passed here, so only the recorded files are deleted.
            cleanup(null, callback);
        }
    }
}
