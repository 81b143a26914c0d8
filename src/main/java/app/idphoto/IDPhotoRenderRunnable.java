/*
 * Supplies BaseStorageRunnable with an ID photo. renderBitmap lays the photo out at its pixel
 * size, draws the background and foreground into separate bitmaps, hands both to the GL render
 * thread, and blocks until BitmapBufferCallback fills renderedBitmap. toProto packs the source
 * bitmap and the editing state into a SpecificSavePb for saveBitmap. onSaved marks the photo spec
 * as history, and createItem stores the resulting item.
 */
package app.idphoto;

import idphoto.database.schema.ItemSink;

import pbbuilders.BitmapPbBuilder;
import builders.RectFPbBuilder;
import builders.SpecificSavePbBuilder;

import factory.IDPhotoItemFactory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.util.DBUtil;
import app.idphoto3.FragmentPoster;
import app.gl.GlRenderThread;
import idphoto.database.schema.PhotoListTask;
import android.content.Context;
import app.util.FileNameUtil;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhoto;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.google.protobuf.ByteString;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class IDPhotoRenderRunnable extends BaseStorageRunnable {
    public final IDPhoto idPhoto;
    public final GlRenderThread photoRenderer;
    /**
     * Written by BitmapBufferCallback and read by renderBitmap once the wait returns.
     */
    public Bitmap renderedBitmap;

    public IDPhotoRenderRunnable(@NonNull Context context, @Nullable FragmentPoster callback,
                                 @NonNull IDPhoto idPhoto, GlRenderThread renderer) {
        super(context, callback);
        // Keeps an IDPhoto built through the copy constructor; every later step reads this
        // instance.
        this.idPhoto = new IDPhoto(idPhoto);
        this.photoRenderer = renderer;
    }

    @Override
    public final IDPhotoItem createItem(@NonNull ItemSink sink, @NonNull Uri uri, @Nullable String displayName) {
        // Combines the stored uri, the name and full path that run() passes in (imagePath), the
        // photo spec and the protobuf path tempPath. resultSavePath takes the Pictures copy, and
        // the item is inserted before it is returned to run().
        IDPhotoItem item = IDPhotoItemFactory.create(uri,
            FileNameUtil.getFileName(displayName), displayName, this.idPhoto.specificPhoto, this.tempPath);
        item.protoBufferSaveType = 0;
        item.resultSavePath = this.savedPath;
        sink.insertItem(item);
        return item;
    }

    @Override
    public final Bitmap renderBitmap() {
        // A missing spec or a non-positive size returns null, which run() turns into cleanup and a
        // failure callback.
        if (this.idPhoto.specificPhoto == null) return null;
        int width = this.idPhoto.specificPhoto.pixelWidth;
        int height = this.idPhoto.specificPhoto.pixelHeight;
        if (width <= 0 || height <= 0) return null;
        // Lays out to the full output rectangle; e.g. 413×531 pixels gives a RectF from 0,0 to
        // 413,531, matching the bitmaps drawn below.
        this.idPhoto.layoutPhoto(new RectF(0.0f, 0.0f, width, height));
        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap fgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bgBitmap);
        Canvas fgCanvas = new Canvas(fgBitmap);
        this.idPhoto.drawBackground(bgCanvas);
        this.idPhoto.draw(fgCanvas, false);
        Rect rect = new Rect(0, 0, width, height);
        // Both bitmaps go to the render thread, each paired with the full rectangle.
        this.photoRenderer.postDraw(fgBitmap, rect, bgBitmap, rect);
        Object lock = new Object();
        try {
            // Blocks until the renderer has copied the combined pixels into renderedBitmap.
            synchronized (lock) {
                // The lock is held while posting, and wait() releases it. Because the callback
                // needs the lock to notify, it cannot notify before this thread is waiting, so the
                // wakeup cannot be missed; there is no timeout.
                this.photoRenderer.post(new BitmapBufferCallback(this, width, height, lock));
                lock.wait();
            }
            return this.renderedBitmap;
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns null, so run() cleans up.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public final com.google.protobuf.MessageLite toProto(@NonNull Bitmap bitmap) {
        SpecificSavePbBuilder out = IDPhotosPb$SpecificSavePb.newBuilder();
        IDPhotosPb$BackgroundColorPb bgProto = this.idPhoto.backgroundColor.toProto();
        if (this.idPhoto.bitmap != null) {
            // Sized at four bytes per pixel; e.g. a 600×800 source needs 1,920,000 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(this.idPhoto.bitmap.getWidth() * this.idPhoto.bitmap.getHeight() * 4);
            this.idPhoto.bitmap.copyPixelsToBuffer(buffer);
            // Moves the position back to zero after the copy, so ByteString.copyFrom reads every
            // pixel.
            buffer.rewind();
            BitmapPbBuilder pbBuilder = IDPhotosPb$BitmapPb.newBuilder();
            pbBuilder.setPixels(ByteString.copyFrom(buffer));
            pbBuilder.setWidth(this.idPhoto.bitmap.getWidth());
            pbBuilder.setHeight(this.idPhoto.bitmap.getHeight());
            IDPhotosPb$BitmapPb bitmapProto = (IDPhotosPb$BitmapPb) pbBuilder.build();
            out.setBitmap(bitmapProto);
        }
        float[] matrix = new float[9];
        this.idPhoto.getPhotoMatrix().getValues(matrix);
        ArrayList<Float> matrixList = new ArrayList<>();
        ArrayList<Float> positionMatrixList = new ArrayList<>();
        // The nine values of the 3×3 photo matrix fill both lists, so the two repeated fields hold
        // identical values.
        for (int i = 0; i < 9; i++) {
            float value = matrix[i];
            matrixList.add(value);
            positionMatrixList.add(value);
        }
        RectFPbBuilder rectBuilder = IDPhotosPb$RectFPb.newBuilder();
        rectBuilder.setLeft(this.idPhoto.viewport.left);
        rectBuilder.setTop(this.idPhoto.viewport.top);
        rectBuilder.setRight(this.idPhoto.viewport.right);
        rectBuilder.setBottom(this.idPhoto.viewport.bottom);
        IDPhotosPb$RectFPb positionRectProto = (IDPhotosPb$RectFPb) rectBuilder.build();
        IDPhotosPb$SpecificIDPhotoPb specificProto = this.idPhoto.specificPhoto.toProto();
        out.setBgColor(bgProto);
        out.addAllBitmapMatrix(matrixList);
        out.addAllPositionAdjustMatrix(positionMatrixList);
        out.setPositionRectF(positionRectProto);
        // The cast truncates the float bounds, e.g. 413.7 becomes 413.
        int width = (int) this.idPhoto.viewBounds.width();
        out.setSaveWidth(width);
        int height = (int) this.idPhoto.viewBounds.height();
        out.setSaveHeight(height);
        int fillColor = this.idPhoto.fillColor;
        out.setBorderColor(fillColor);
        int padding = this.idPhoto.padding;
        out.setBorderSize(padding);
        out.setSpecific(specificProto);
        if (this.idPhoto.clothElement != null) {
            IDPhotosPb$ClothElementPb clothProto = this.idPhoto.clothElement.toProto();
            out.setCloth(clothProto);
        }

        EraserLayer activeLayer = this.idPhoto.getActiveEraserLayer();
        if (activeLayer != null) {
            IDPhotosPb$EraserLayerPb eraserProto = activeLayer.toProto();
            out.setEraserLayer(eraserProto);
        }
        // The auto clothes changer is stored only when the transform is in use and exists; a null
        // cloth or eraser layer likewise leaves its field unset.
        if (this.idPhoto.useTransform && this.idPhoto.transformLayer != null) {
            IDPhotosPb$AutoClothesChangerPb autoClothesProto = this.idPhoto.transformLayer.toProto();
            out.setAutoClothesChanger(autoClothesProto);
        }
        return (IDPhotosPb$SpecificSavePb) out.build();
    }

    @Override
    public final void onSaved(@NonNull ItemSink sink) {
        long currentTimeMillis = System.currentTimeMillis();
        SpecificIDPhoto specificPhoto = sink.findPhoto(this.idPhoto.specificPhoto.getKey());
        if (specificPhoto != null) {
            specificPhoto.historyTime = currentTimeMillis;
            specificPhoto.history = true;
            SpecificIDPhoto[] photos = {specificPhoto};
            DBUtil.performBlocking(sink.database, false, true, new PhotoListTask(sink, java.util.Arrays.asList(photos), 0));
        }
    }
}
