package app.idphoto;

import idphoto.database.schema.ItemSink;

import builders.BitmapPbBuilder;

import builders.RectFPbBuilder;

import factory.IDPhotoItemFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import app.gl.GlRenderThread;
import app.idphoto3.FragmentPoster;
import app.util.CommonUtils;
import clothes.AutoClothesChanger;
import files.FileNameUtil;
import host.HostContext;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BackgroundColorPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificIDPhotoPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.google.protobuf.T_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders an ID photo at the size given by specificPhoto and serializes its editing state. mode
 * picks the photo type: 0 holds an AnnotationIDPhoto, any other value a ChangeBgIDPhoto.
 */
public final class SpecificIDPhotoTask extends BaseStorageRunnable {
    /**
     * Read after the wait in renderBitmap returns. In mode 1 it is also returned unchanged when
     * there is nothing to draw, so it can be null or an earlier result.
     */
    public Bitmap resultBitmap;
    public final int mode;
    public final CommonUtils photo;
    public final SpecificIDPhoto specificPhoto;
    public final GlRenderThread renderQueue;


    public SpecificIDPhotoTask(HostContext context, AnnotationIDPhoto annotationIDPhoto, SpecificIDPhoto specificIDPhoto, FragmentPoster callback, GlRenderThread renderQueue) {
        super(context, callback);
        // The casts in renderBitmap and toProto depend on this pairing: mode 0 must always hold an
        // AnnotationIDPhoto.
        this.mode = 0;
        this.specificPhoto = specificIDPhoto;
        this.photo = new AnnotationIDPhoto(annotationIDPhoto);
        this.renderQueue = renderQueue;
    }

    public SpecificIDPhotoTask(Context context, ChangeBgIDPhoto changeBgIDPhoto, SpecificIDPhoto specificIDPhoto, FragmentPoster callback, GlRenderThread renderQueue) {
        super(context, callback);
        // Any mode other than 0 takes the default branches, which cast photo to ChangeBgIDPhoto.
        this.mode = 1;
        this.specificPhoto = specificIDPhoto;
        this.photo = new ChangeBgIDPhoto(changeBgIDPhoto);
        this.renderQueue = renderQueue;
    }

    @Override
    public IDPhotoItem createItem(ItemSink photoDao, Uri uri, String str) {
        switch (this.mode) {
            case 0:
                IDPhotoItem v = IDPhotoItemFactory.create(uri, FileNameUtil.nameOf(str), str, this.specificPhoto, this.tempPath);
                v.status = 0;
                v.savedPath = this.savedPath;
                photoDao.insert(v);
                return v;
            default:
                IDPhotoItem v2 = IDPhotoItemFactory.create(uri, FileNameUtil.nameOf(str), str, this.specificPhoto, this.tempPath);
                v2.status = 0;
                v2.savedPath = this.savedPath;
                photoDao.insert(v2);
                return v2;
        }
    }


    @Override
    public Bitmap renderBitmap() {
        Bitmap bitmap;
        SpecificIDPhoto editor;

        switch (this.mode) {
            case 0:
                AnnotationIDPhoto photo = (AnnotationIDPhoto) this.photo;
                editor = this.specificPhoto;
                int pixelWidth = editor.pixelWidth;
                int pixelHeight = editor.pixelHeight;
                // Bitmap sizes are the layout bounds truncated to int. For example, 413.7 x 531.2
                // gives 413 x 531.
                RectF bounds = photo.layout(0, 0, pixelWidth, pixelHeight);
                // A non-positive target size returns null before any bitmap is allocated, because
                // Bitmap.createBitmap rejects zero or negative dimensions.
                if (pixelWidth <= 0 || pixelHeight <= 0) {
                    return null;
                }
                Bitmap createBitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
                bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap);
                Canvas canvas3 = new Canvas(bitmap);
                photo.drawBackground(canvas2);
                photo.drawContent(canvas3);
                Rect rect = new Rect(0, 0, (int) bounds.width(), (int) bounds.height());
                // postDraw takes the content bitmap first and the background second. Both branches
                // keep this order.
                this.renderQueue.postDraw(bitmap, rect, createBitmap, rect);
                // A new lock object is created for each call, so the notify for this render wakes
                // only this wait.
                final Object obj = new Object();
                this.renderQueue.post(new RenderResultTask(this, bounds, obj, 0));
                // Block until the queued task has stored resultBitmap and notified obj
                try {
                    synchronized (obj) {
                        obj.wait();
                    }
                } catch (InterruptedException e) {
                    // If interrupted, no result is returned and resultBitmap is left as it was.
                    return null;
                }
                bitmap = this.resultBitmap;
                return bitmap;
            default:
                editor = this.specificPhoto;
                int pixelWidth2 = editor.pixelWidth;
                int pixelHeight2 = editor.pixelHeight;
                ChangeBgIDPhoto photo1 = (ChangeBgIDPhoto) this.photo;
                // Unlike mode 0, a missing portrait or a non-positive size returns the current
                // resultBitmap instead of null.
                if (photo1.portrait == null || pixelWidth2 <= 0 || pixelHeight2 <= 0) {
                    return this.resultBitmap;
                }
                RectF bounds2 = photo1.layout(0, 0, pixelWidth2, pixelHeight2);
                Bitmap createBitmap2 = Bitmap.createBitmap((int) bounds2.width(), (int) bounds2.height(), Bitmap.Config.ARGB_8888);
                Bitmap createBitmap3 = Bitmap.createBitmap((int) bounds2.width(), (int) bounds2.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas4 = new Canvas(createBitmap2);
                Canvas canvas5 = new Canvas(createBitmap3);
                photo1.drawBackground(canvas4);
                photo1.drawContent(canvas5);
                Rect rect2 = new Rect(0, 0, (int) bounds2.width(), (int) bounds2.height());
                // Same argument order as mode 0: content, rect, background, rect.
                this.renderQueue.postDraw(createBitmap3, rect2, createBitmap2, rect2);
                final Object obj2 = new Object();
                this.renderQueue.post(new RenderResultTask(this, bounds2, obj2, 1));
                // Block until the queued task has stored resultBitmap and notified obj2
                try {
                    synchronized (obj2) {
                        obj2.wait();
                    }
                } catch (InterruptedException e2) {
                    return null;
                }
                bitmap = this.resultBitmap;
                return bitmap;
        }
    }





    @Override
    public com.google.protobuf.a_2 toProto(Bitmap bitmap) {
        ChangeBgIDPhoto photo;
        switch (this.mode) {
            case 0:
                AnnotationIDPhoto photo2 = (AnnotationIDPhoto) this.photo;
                // Allocates four bytes per pixel to match ARGB_8888. For example, 400 x 500 gives
                // 800,000 bytes. copyPixelsToBuffer throws if the buffer is smaller than the pixel
                // data.
                ByteBuffer allocate = ByteBuffer.allocate(photo2.portrait.getHeight() * photo2.portrait.getWidth() * 4);
                photo2.portrait.copyPixelsToBuffer(allocate);
                byte[] array = allocate.array();
                ((Buffer) allocate).clear();
                BitmapPbBuilder d = IDPhotosPb$BitmapPb.newBuilder();
                com.google.protobuf.l_2 l2 = com.google.protobuf.m_2.Y;
                // Raw pixel bytes are stored together with the portrait's own width and height,
                // which are needed to interpret them.
                d.setData(com.google.protobuf.m_2.j(array, 0, array.length));
                d.setWidth(photo2.portrait.getWidth());
                d.setHeight(photo2.portrait.getHeight());
                IDPhotosPb$BitmapPb bitmapPb = (IDPhotosPb$BitmapPb) d.a();
                // The result entry carries only the truncated layout dimensions and no pixel data.
                BitmapPbBuilder d2 = IDPhotosPb$BitmapPb.newBuilder();
                d2.setWidth((int) photo2.layoutBounds.width());
                d2.setHeight((int) photo2.layoutBounds.height());
                IDPhotosPb$BitmapPb bitmapPb2 = (IDPhotosPb$BitmapPb) d2.a();
                IDPhotosPb$BackgroundColorPb h3 = photo2.backgroundColor.toProto();
                ArrayList arrayList3 = new ArrayList();
                Iterator<TextElement> it = photo2.textElements.iterator();
                while (it.hasNext()) {
                    arrayList3.add(it.next().toProto());
                }
                T_2 newBuilder = IDPhotosPb$SpecificSavePb.newBuilder();
                SpecificIDPhoto specificIDPhoto = photo2.idPhoto;
                // Optional parts are written only when present: idPhoto when non-null,
                // sourceBounds when non-empty, matrixValues when non-null.
                if (specificIDPhoto != null) {
                    IDPhotosPb$SpecificIDPhotoPb toProto = specificIDPhoto.toProto();
                    // Every write to newBuilder.Y is preceded by d(). Keep that pairing when
                    // adding fields.
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.setSpecificOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, toProto);
                }
                RectF rectF2 = photo2.sourceBounds;
                if (!rectF2.isEmpty()) {
                    RectFPbBuilder c = IDPhotosPb$RectFPb.newBuilder();
                    c.setLeft(rectF2.left);
                    c.setTop(rectF2.top);
                    c.setRight(rectF2.right);
                    c.setBottom(rectF2.bottom);
                    IDPhotosPb$RectFPb annotationBuilder = (IDPhotosPb$RectFPb) c.a();
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.setPositionRectFOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, annotationBuilder);
                }
                ArrayList arrayList4 = new ArrayList();
                float[] fArr = photo2.matrixValues;
                if (fArr != null) {
                    // Each matrix value is boxed into the list in array order.
                    for (float f2 : fArr) {
                        arrayList4.add(Float.valueOf(f2));
                    }
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.addAllBitmapMatrixTo((IDPhotosPb$SpecificSavePb) newBuilder.Y, arrayList4);
                }
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.setBitmapOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, bitmapPb);
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.setResultOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, bitmapPb2);
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.setBgColorOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, h3);
                newBuilder.d();
                // Mode 0 stores frameColor as the border color, while mode 1 stores fillColor.
                IDPhotosPb$SpecificSavePb.setBorderColorOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, photo2.frameColor);
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.setBorderSizeOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, photo2.borderWidth);
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.addAllTextElementsTo((IDPhotosPb$SpecificSavePb) newBuilder.Y, arrayList3);
                // In mode 0 the annotation is always written. Mode 1 writes it only when hasText
                // is set.
                T_2 newBuilder2 = IDPhotosPb$AnnotationPb.newBuilder();
                String str = photo2.text;
                newBuilder2.d();
                IDPhotosPb$AnnotationPb.applyText((IDPhotosPb$AnnotationPb) newBuilder2.Y, str);
                // The color counts as default when the paint's current color equals textColor.
                int i2 = photo2.textPaint.getColor() == photo2.textColor ? 1 : 0;
                newBuilder2.d();
                IDPhotosPb$AnnotationPb.applyIsDefaultTextColor((IDPhotosPb$AnnotationPb) newBuilder2.Y, i2 != 0);
                IDPhotosPb$AnnotationPb annotationPb = (IDPhotosPb$AnnotationPb) newBuilder2.a();
                newBuilder.d();
                IDPhotosPb$SpecificSavePb.setAnnotationOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, annotationPb);
                // The cloth, eraser and auto clothes changer layers are each written only when
                // non-null.
                ClothElement clothElement = photo2.clothElement;
                if (clothElement != null) {
                    IDPhotosPb$ClothElementPb b4 = clothElement.toProto();
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.setClothOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, b4);
                }
                EraserLayer eraserLayer = photo2.eraserLayer;
                if (eraserLayer != null) {
                    IDPhotosPb$EraserLayerPb b5 = eraserLayer.toProto();
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.setEraserLayerOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, b5);
                }
                AutoClothesChanger overlayLayer = photo2.overlayLayer;
                if (overlayLayer != null) {
                    IDPhotosPb$AutoClothesChangerPb b6 = overlayLayer.toProto();
                    newBuilder.d();
                    IDPhotosPb$SpecificSavePb.setAutoClothesChangerOf((IDPhotosPb$SpecificSavePb) newBuilder.Y, b6);
                }
                return (IDPhotosPb$SpecificSavePb) newBuilder.a();
            default:
                // Same portrait precondition as mode 0: portrait must be non-null before its
                // pixels are copied.
                photo = (ChangeBgIDPhoto) this.photo;
                IDPhotosPb$BackgroundColorPb h4 = photo.backgroundColor.toProto();
                ByteBuffer allocate2 = ByteBuffer.allocate(photo.portrait.getHeight() * photo.portrait.getWidth() * 4);
                photo.portrait.copyPixelsToBuffer(allocate2);
                byte[] array2 = allocate2.array();
                ((Buffer) allocate2).clear();
                BitmapPbBuilder d3 = IDPhotosPb$BitmapPb.newBuilder();
                com.google.protobuf.l_2 l22 = com.google.protobuf.m_2.Y;
                d3.setData(com.google.protobuf.m_2.j(array2, 0, array2.length));
                d3.setWidth(photo.portrait.getWidth());
                d3.setHeight(photo.portrait.getHeight());
                IDPhotosPb$BitmapPb bitmapPb3 = (IDPhotosPb$BitmapPb) d3.a();
                BitmapPbBuilder d4 = IDPhotosPb$BitmapPb.newBuilder();
                d4.setWidth((int) photo.layoutBounds.width());
                d4.setHeight((int) photo.layoutBounds.height());
                IDPhotosPb$BitmapPb bitmapPb4 = (IDPhotosPb$BitmapPb) d4.a();
                ArrayList arrayList5 = new ArrayList();
                for (int i3 = 0; i3 < photo.textElements.size(); i3++) {
                    arrayList5.add(((TextElement) photo.textElements.get(i3)).toProto());
                }
                T_2 newBuilder3 = IDPhotosPb$SpecificSavePb.newBuilder();
                SpecificIDPhoto specificIDPhoto2 = photo.idPhoto;
                if (specificIDPhoto2 != null) {
                    IDPhotosPb$SpecificIDPhotoPb toProto2 = specificIDPhoto2.toProto();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setSpecificOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, toProto2);
                }
                RectF rectF4 = photo.sourceBounds;
                if (!rectF4.isEmpty()) {
                    RectFPbBuilder d5 = IDPhotosPb$RectFPb.newBuilder();
                    d5.setLeft(rectF4.left);
                    d5.setTop(rectF4.top);
                    d5.setRight(rectF4.right);
                    d5.setBottom(rectF4.bottom);
                    IDPhotosPb$RectFPb annotationBuilder2 = (IDPhotosPb$RectFPb) d5.a();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setPositionRectFOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, annotationBuilder2);
                }
                ArrayList arrayList6 = new ArrayList();
                float[] fArr2 = photo.matrixValues;
                if (fArr2 != null) {
                    for (float f3 : fArr2) {
                        arrayList6.add(Float.valueOf(f3));
                    }
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.addAllBitmapMatrixTo((IDPhotosPb$SpecificSavePb) newBuilder3.Y, arrayList6);
                }
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.setBitmapOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, bitmapPb3);
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.setBorderColorOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, photo.fillColor);
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.setBorderSizeOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, photo.borderWidth);
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.addAllTextElementsTo((IDPhotosPb$SpecificSavePb) newBuilder3.Y, arrayList5);
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.setBgColorOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, h4);
                newBuilder3.d();
                IDPhotosPb$SpecificSavePb.setResultOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, bitmapPb4);
                // Here the default-color flag comes from lightText instead of comparing paint
                // colors.
                if (photo.hasText) {
                    T_2 newBuilder4 = IDPhotosPb$AnnotationPb.newBuilder();
                    String str2 = photo.text;
                    newBuilder4.d();
                    IDPhotosPb$AnnotationPb.applyText((IDPhotosPb$AnnotationPb) newBuilder4.Y, str2);
                    boolean z10 = photo.lightText;
                    newBuilder4.d();
                    IDPhotosPb$AnnotationPb.applyIsDefaultTextColor((IDPhotosPb$AnnotationPb) newBuilder4.Y, z10);
                    IDPhotosPb$AnnotationPb annotationPb2 = (IDPhotosPb$AnnotationPb) newBuilder4.a();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setAnnotationOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, annotationPb2);
                }
                ClothElement clothElement2 = photo.clothElement;
                if (clothElement2 != null) {
                    IDPhotosPb$ClothElementPb b7 = clothElement2.toProto();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setClothOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, b7);
                }
                EraserLayer eraserLayer2 = photo.eraserLayer;
                if (eraserLayer2 != null) {
                    IDPhotosPb$EraserLayerPb b8 = eraserLayer2.toProto();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setEraserLayerOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, b8);
                }
                AutoClothesChanger overlayLayer2 = photo.overlayLayer;
                if (overlayLayer2 != null) {
                    IDPhotosPb$AutoClothesChangerPb b9 = overlayLayer2.toProto();
                    newBuilder3.d();
                    IDPhotosPb$SpecificSavePb.setAutoClothesChangerOf((IDPhotosPb$SpecificSavePb) newBuilder3.Y, b9);
                }
                return (IDPhotosPb$SpecificSavePb) newBuilder3.a();
        }
    }
}
