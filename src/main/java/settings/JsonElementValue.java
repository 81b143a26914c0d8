package settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$TrimSavePb;
import com.google.protobuf.ByteString;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import app.contract.TrimSavePbBuilder;
import app.idphoto.BaseStorageRunnable;
import app.idphoto3.FragmentPoster;
import app.util.FileNameUtil;
import factory.IDPhotoItemFactory;
import idphoto.database.schema.ItemSink;

/**
 * Saves the photo trim screen's result: the part of the photo inside the crop frame, scaled to
 * the spec's pixel size on white, recorded as a MyIDPhotos row of save type 3 (a trim). The
 * draft (TrimSavePb) keeps the source photo, the matrix that places it in the result and the
 * result's size, so the photo item screen can reopen the trim.
 */
public final class JsonElementValue extends BaseStorageRunnable {
    public final TrimIDPhoto photo;
    public final Matrix resultMatrix = new Matrix();

    public JsonElementValue(Context context, TrimIDPhoto photo, FragmentPoster callback) {
        super(context, callback);
        this.photo = photo;
    }

    @Override
    public Bitmap renderBitmap() {
        SpecificIDPhoto spec = photo.specificPhoto;
        Rect crop = photo.cropBounds;
        if (photo.bitmap == null || spec == null || crop.isEmpty() || spec.pixelWidth <= 0 || spec.pixelHeight <= 0) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(spec.pixelWidth, spec.pixelHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The image matrix places the photo on the view; the crop frame is cut out of that and
        // scaled to the output size.
        Matrix matrix = resultMatrix;
        matrix.set(photo.imageMatrix);
        matrix.postTranslate(-crop.left, -crop.top);
        matrix.postScale(spec.pixelWidth / (float) crop.width(), spec.pixelHeight / (float) crop.height());
        canvas.drawBitmap(photo.bitmap, matrix, new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    @Override
    public IDPhotoItem createItem(ItemSink sink, Uri uri, String path) {
        IDPhotoItem item = IDPhotoItemFactory.create(uri, FileNameUtil.getFileName(path), path, photo.specificPhoto, this.tempPath);
        item.protoBufferSaveType = 3;
        item.resultSavePath = this.savedPath;
        sink.insertItem(item);
        return item;
    }

    @Override
    public com.google.protobuf.MessageLite toProto(Bitmap bitmap) {
        Bitmap source = photo.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer pixels = ByteBuffer.allocate(source.getByteCount());
        source.copyPixelsToBuffer(pixels);
        IDPhotosPb$BitmapPb sourcePb = (IDPhotosPb$BitmapPb) IDPhotosPb$BitmapPb.newBuilder()
                .setPixels(ByteString.copyFrom(pixels.array()))
                .setWidth(source.getWidth())
                .setHeight(source.getHeight())
                .build();
        IDPhotosPb$BitmapPb resultPb = (IDPhotosPb$BitmapPb) IDPhotosPb$BitmapPb.newBuilder()
                .setWidth(bitmap.getWidth())
                .setHeight(bitmap.getHeight())
                .build();
        float[] values = new float[9];
        resultMatrix.getValues(values);
        ArrayList<Float> matrix = new ArrayList<>();
        for (float value : values) {
            matrix.add(value);
        }
        TrimSavePbBuilder builder = IDPhotosPb$TrimSavePb.newBuilder();
        builder.setBitmap(sourcePb).setResult(resultPb).addAllBitmapMatrix(matrix);
        if (photo.specificPhoto != null) {
            builder.setSpecific(photo.specificPhoto.toProto());
        }
        return builder.build();
    }
}
