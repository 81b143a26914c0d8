package app.idphoto;

import idphoto.database.schema.ItemSink;

import app.pb.BitmapPbBuilder;
import app.pb.RectFPbBuilder;

import app.data.IDPhotoItemFactory;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.StateBitmapSaverHelper;
import app.idphoto3.FragmentPoster;
import app.gl.GlRenderThread;
import app.task.PhotoSaveTask;
import app.ui.BaseActivity;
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
import com.google.protobuf.T_2;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Saves an IDPhoto: renders it through the GL render thread, stores the image and writes its
 * editing state as a SpecificSavePb.
 */
public final class IDPhotoRenderRunnable extends BaseStorageRunnable {
    public final IDPhoto idPhoto;
    public final GlRenderThread photoRenderer;
    public Bitmap renderedBitmap;

    public IDPhotoRenderRunnable(@NonNull BaseActivity context, @Nullable FragmentPoster callback,
                                 @NonNull IDPhoto idPhoto, GlRenderThread renderer) {
        super(context, callback);
        this.idPhoto = new IDPhoto(idPhoto);
        this.photoRenderer = renderer;
    }

    @Override
    public final IDPhotoItem createItem(@NonNull ItemSink sink, @NonNull Uri uri, @Nullable String displayName) {
        IDPhotoItem item = IDPhotoItemFactory.create(uri,
            FileNameUtil.getFileName(displayName), displayName, this.idPhoto.specificPhoto, this.tempPath);
        // picturePath is null when saveBitmap wrote no picture copy.
        item.itemType = 0;
        item.picturePath = this.savedPath;
        sink.insertItem(item);
        return item;
    }

    /**
     * Returns null when there is no specific photo or its pixel size isn't positive. Output is
     * exactly pixelWidth x pixelHeight.
     */
    @Override
    public final Bitmap renderBitmap() {
        if (this.idPhoto.specificPhoto == null) return null;
        int width = this.idPhoto.specificPhoto.pixelWidth;
        int height = this.idPhoto.specificPhoto.pixelHeight;
        if (width <= 0 || height <= 0) return null;
        // Laid out at the target pixel size so drawing fills both bitmaps.
        this.idPhoto.layoutPhoto(new RectF(0.0f, 0.0f, width, height));
        Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap fgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bgCanvas = new Canvas(bgBitmap);
        Canvas fgCanvas = new Canvas(fgBitmap);
        // Background and foreground go to postDraw as separate full-size bitmaps.
        this.idPhoto.drawBackground(bgCanvas);
        this.idPhoto.draw(fgCanvas, false);
        Rect rect = new Rect(0, 0, width, height);
        this.photoRenderer.postDraw(fgBitmap, rect, bgBitmap, rect);
        Object lock = new Object();
        // Posted after postDraw; the callback reads the drawn result into renderedBitmap.
        this.photoRenderer.post(new BitmapBufferCallback(this, width, height, lock));
        try {
            // Blocks until the renderer has copied the combined pixels into renderedBitmap.
            synchronized (lock) {
                lock.wait();
            }
            return this.renderedBitmap;
        } catch (InterruptedException e) {
            return null;
        }
    }

    @Override
    public final com.google.protobuf.a_2 toProto(@NonNull Bitmap bitmap) {
        T_2 out = IDPhotosPb$SpecificSavePb.newBuilder();
        IDPhotosPb$BackgroundColorPb bgProto = this.idPhoto.backgroundColor.toProto();
        if (this.idPhoto.bitmap != null) {
            // Sized for 4 bytes per pixel, e.g. 1000x1500 gives 6,000,000 bytes.
            ByteBuffer buffer = ByteBuffer.allocate(this.idPhoto.bitmap.getWidth() * this.idPhoto.bitmap.getHeight() * 4);
            this.idPhoto.bitmap.copyPixelsToBuffer(buffer);
            // copyPixelsToBuffer leaves the position at the end; rewinding makes the pixel data
            // readable from the start.
            buffer.rewind();
            BitmapPbBuilder pbBuilder = IDPhotosPb$BitmapPb.newBuilder();
            pbBuilder.setData(com.google.protobuf.m_2.i(buffer));
            pbBuilder.setWidth(this.idPhoto.bitmap.getWidth());
            pbBuilder.setHeight(this.idPhoto.bitmap.getHeight());
            IDPhotosPb$BitmapPb bitmapProto = (IDPhotosPb$BitmapPb) pbBuilder.a();
            out.d();
            IDPhotosPb$SpecificSavePb.setBitmapOf((IDPhotosPb$SpecificSavePb) out.Y, bitmapProto);
        }
        // The same nine values, in Matrix.getValues order, fill both the bitmap matrix and the
        // position adjust matrix.
        float[] matrix = new float[9];
        this.idPhoto.getPhotoMatrix().getValues(matrix);
        ArrayList<Float> matrixList = new ArrayList<>();
        ArrayList<Float> positionMatrixList = new ArrayList<>();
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
        IDPhotosPb$RectFPb positionRectProto = (IDPhotosPb$RectFPb) rectBuilder.a();
        IDPhotosPb$SpecificIDPhotoPb specificProto = this.idPhoto.specificPhoto.toProto();
        out.d();
        IDPhotosPb$SpecificSavePb.setBgColorOf((IDPhotosPb$SpecificSavePb) out.Y, bgProto);
        out.d();
        IDPhotosPb$SpecificSavePb.addAllBitmapMatrixTo((IDPhotosPb$SpecificSavePb) out.Y, matrixList);
        out.d();
        IDPhotosPb$SpecificSavePb.addAllPositionAdjustMatrixTo((IDPhotosPb$SpecificSavePb) out.Y, positionMatrixList);
        out.d();
        IDPhotosPb$SpecificSavePb.setPositionRectFOf((IDPhotosPb$SpecificSavePb) out.Y, positionRectProto);
        // The float view size is truncated to int.
        int width = (int) this.idPhoto.viewBounds.width();
        out.d();
        IDPhotosPb$SpecificSavePb.setSaveWidthOf((IDPhotosPb$SpecificSavePb) out.Y, width);
        int height = (int) this.idPhoto.viewBounds.height();
        out.d();
        IDPhotosPb$SpecificSavePb.setSaveHeightOf((IDPhotosPb$SpecificSavePb) out.Y, height);
        int fillColor = this.idPhoto.fillColor;
        out.d();
        IDPhotosPb$SpecificSavePb.setBorderColorOf((IDPhotosPb$SpecificSavePb) out.Y, fillColor);
        int padding = this.idPhoto.padding;
        out.d();
        IDPhotosPb$SpecificSavePb.setBorderSizeOf((IDPhotosPb$SpecificSavePb) out.Y, padding);
        out.d();
        IDPhotosPb$SpecificSavePb.setSpecificOf((IDPhotosPb$SpecificSavePb) out.Y, specificProto);
        if (this.idPhoto.clothElement != null) {
            IDPhotosPb$ClothElementPb clothProto = this.idPhoto.clothElement.toProto();
            out.d();
            IDPhotosPb$SpecificSavePb.setClothOf((IDPhotosPb$SpecificSavePb) out.Y, clothProto);
        }

        EraserLayer activeLayer = this.idPhoto.getActiveEraserLayer();
        if (activeLayer != null) {
            IDPhotosPb$EraserLayerPb eraserProto = activeLayer.toProto();
            out.d();
            IDPhotosPb$SpecificSavePb.setEraserLayerOf((IDPhotosPb$SpecificSavePb) out.Y, eraserProto);
        }
        // The transform layer is saved only while useTransform is on.
        if (this.idPhoto.useTransform && this.idPhoto.transformLayer != null) {
            IDPhotosPb$AutoClothesChangerPb autoClothesProto = this.idPhoto.transformLayer.toProto();
            out.d();
            IDPhotosPb$SpecificSavePb.setAutoClothesChangerOf((IDPhotosPb$SpecificSavePb) out.Y, autoClothesProto);
        }
        return (IDPhotosPb$SpecificSavePb) out.a();
    }

    /**
     * Marks the size spec as history with the current time and saves it through PhotoSaveTask.
     * Nothing happens if the spec isn't stored.
     */
    @Override
    public final void onSaved(@NonNull ItemSink sink) {
        long currentTimeMillis = System.currentTimeMillis();
        // specificPhoto is non-null here: renderBitmap returns null without it, and run() stops
        // before onSaved.
        SpecificIDPhoto specificPhoto = sink.findSpecificPhoto(this.idPhoto.specificPhoto.key);
        if (specificPhoto != null) {
            specificPhoto.historyTime = currentTimeMillis;
            specificPhoto.history = true;
            SpecificIDPhoto[] photos = {specificPhoto};
            StateBitmapSaverHelper.perform(sink.database, false, true, new PhotoSaveTask(sink, 6, photos));
        }
    }
}
