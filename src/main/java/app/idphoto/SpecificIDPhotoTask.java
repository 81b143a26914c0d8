/*
 * Saves a specific-size ID photo from one of two editors, chosen by the constructor: mode 0 holds
 * an AnnotationIDPhoto and mode 1 a ChangeBgIDPhoto, and every method switches on that mode.
 * renderBitmap lays the photo out at the spec's pixel size and draws background and content into
 * separate bitmaps. It hands both to the render queue, then blocks until a RenderResultTask posted
 * after them leaves the composite in resultBitmap. toProto packs the portrait pixels, layout size,
 * colours, texts and optional layers into a SpecificSavePb, and createItem records the saved file
 * in the item sink.
 */
package app.idphoto;

import idphoto.database.schema.ItemSink;

import pbbuilders.BitmapPbBuilder;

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
import photo.AutoClothesChanger;
import app.util.FileNameUtil;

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
import builders.AnnotationPbBuilder;
import builders.SpecificSavePbBuilder;
import com.google.protobuf.ByteString;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class SpecificIDPhotoTask extends BaseStorageRunnable {
    /**
     * Written by the RenderResultTask that renderBitmap posts, and read once the wait returns;
     * mode 1's early return also hands back whatever it currently holds.
     */
    public Bitmap resultBitmap;
    /**
     * 0 selects the annotation editor, 1 the change-background editor; every switch sends any
     * non-zero value to its default branch.
     */
    public final int mode;
    /**
     * Declared as Object and cast to the editor type matching mode at each use, so mode and the
     * stored type must stay in step.
     */
    public final Object photo;
    public final SpecificIDPhoto specificPhoto;
    /**
     * Receives both the layer draw and the result task, which then run off the calling thread.
     */
    public final GlRenderThread renderQueue;


    /**
     * Mode 0: the task renders and serializes a new AnnotationIDPhoto constructed from the
     * argument rather than the caller's instance.
     */
    public SpecificIDPhotoTask(Context context, AnnotationIDPhoto annotationIDPhoto, SpecificIDPhoto specificIDPhoto, FragmentPoster callback, GlRenderThread renderQueue) {
        super(context, callback);
        this.mode = 0;
        this.specificPhoto = specificIDPhoto;
        this.photo = new AnnotationIDPhoto(annotationIDPhoto);
        this.renderQueue = renderQueue;
    }

    /**
     * Mode 1 counterpart, likewise building a new ChangeBgIDPhoto from the argument.
     */
    public SpecificIDPhotoTask(Context context, ChangeBgIDPhoto changeBgIDPhoto, SpecificIDPhoto specificIDPhoto, FragmentPoster callback, GlRenderThread renderQueue) {
        super(context, callback);
        this.mode = 1;
        this.specificPhoto = specificIDPhoto;
        this.photo = new ChangeBgIDPhoto(changeBgIDPhoto);
        this.renderQueue = renderQueue;
    }

    /**
     * Called from ScanCompletionListener once a scan returns a URI for a listed save; the item is
     * inserted into photoDao before being returned for posting.
     */
    @Override
    public IDPhotoItem createItem(ItemSink photoDao, Uri uri, String str) {
        switch (this.mode) {
            case 0:
                // The display name is derived from the path, the spec and tempPath travel with the
                // item, and savedPath becomes its result path.
                IDPhotoItem v = IDPhotoItemFactory.create(uri, FileNameUtil.getFileName(str), str, this.specificPhoto, this.tempPath);
                v.protoBufferSaveType = 0;
                v.resultSavePath = this.savedPath;
                photoDao.insertItem(v);
                return v;
            // Any mode other than 0 lands here and builds the item the same way.
            default:
                IDPhotoItem v2 = IDPhotoItemFactory.create(uri, FileNameUtil.getFileName(str), str, this.specificPhoto, this.tempPath);
                v2.protoBufferSaveType = 0;
                v2.resultSavePath = this.savedPath;
                photoDao.insertItem(v2);
                return v2;
        }
    }


    /**
     * Returns null when the mode-0 spec size is non-positive or the wait is interrupted; otherwise
     * it returns whatever the result task stored, so the calling thread must not be the render
     * queue's own thread or it would wait on work it can never run.
     */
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
                // layout runs before the size check, so it also sees non-positive sizes; its
                // bounds, not the spec size, set the bitmap size, e.g. bounds 412.8 wide give a
                // 412-pixel bitmap after the int cast.
                RectF bounds = photo.layout(0, 0, pixelWidth, pixelHeight);
                if (pixelWidth <= 0 || pixelHeight <= 0) {
                    return null;
                }
                // Background and content get two equally sized ARGB_8888 bitmaps so the render
                // queue receives them as separate layers, both addressed through the same
                // full-size rect.
                Bitmap createBitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
                bitmap = Bitmap.createBitmap((int) bounds.width(), (int) bounds.height(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap);
                Canvas canvas3 = new Canvas(bitmap);
                photo.drawBackground(canvas2);
                photo.drawContent(canvas3);
                Rect rect = new Rect(0, 0, (int) bounds.width(), (int) bounds.height());
                // The content bitmap is passed first and the background second; the result task is
                // posted after this on the same queue.
                this.renderQueue.postDraw(bitmap, rect, createBitmap, rect);
                final Object obj = new Object();
                // Block until the queued task has stored resultBitmap and notified obj
                try {
                    // Holding obj's monitor while posting means a notify that locks obj cannot be
                    // missed, since it can only run after wait() releases the monitor.
                    synchronized (obj) {
                        this.renderQueue.post(new RenderResultTask(this, bounds, obj, 0));
                        obj.wait();
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for callers and gives up with null instead of
                    // reading a resultBitmap that may not have been set.
                    Thread.currentThread().interrupt();
                    return null;
                }
                bitmap = this.resultBitmap;
                return bitmap;
            default:
                editor = this.specificPhoto;
                int pixelWidth2 = editor.pixelWidth;
                int pixelHeight2 = editor.pixelHeight;
                ChangeBgIDPhoto photo1 = (ChangeBgIDPhoto) this.photo;
                // Unlike mode 0, a missing portrait or non-positive spec size returns the current
                // resultBitmap, which stays null unless something has already set it; layout is
                // skipped in that case.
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
                // Same argument order as mode 0: content bitmap, then background.
                this.renderQueue.postDraw(createBitmap3, rect2, createBitmap2, rect2);
                final Object obj2 = new Object();
                // Block until the queued task has stored resultBitmap and notified obj2
                try {
                    synchronized (obj2) {
                        this.renderQueue.post(new RenderResultTask(this, bounds2, obj2, 1));
                        obj2.wait();
                    }
                } catch (InterruptedException e2) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                bitmap = this.resultBitmap;
                return bitmap;
        }
    }





    /**
     * Builds the saved state from the editor held in photo; both modes fill the same
     * SpecificSavePb fields but take border colour and annotation from different members.
     */
    @Override
    public com.google.protobuf.MessageLite toProto(Bitmap bitmap) {
        ChangeBgIDPhoto photo;
        switch (this.mode) {
            case 0:
                AnnotationIDPhoto photo2 = (AnnotationIDPhoto) this.photo;
                // The buffer holds width × height × 4 bytes, matching 4-byte-per-pixel configs
                // such as ARGB_8888; a 300×400 portrait needs 480,000 bytes, and
                // copyPixelsToBuffer throws if the bitmap needs more than that.
                ByteBuffer allocate = ByteBuffer.allocate(photo2.portrait.getHeight() * photo2.portrait.getWidth() * 4);
                photo2.portrait.copyPixelsToBuffer(allocate);
                byte[] array = allocate.array();
                ((Buffer) allocate).clear();
                BitmapPbBuilder d = IDPhotosPb$BitmapPb.newBuilder();
                // The raw bytes are stored with the portrait's own width and height, which is what
                // a reader needs to rebuild the bitmap.
                d.setPixels(ByteString.copyFrom(array, 0, array.length));
                d.setWidth(photo2.portrait.getWidth());
                d.setHeight(photo2.portrait.getHeight());
                IDPhotosPb$BitmapPb bitmapPb = (IDPhotosPb$BitmapPb) d.build();
                // The result entry carries only the layout size, truncated to int, and no pixels.
                BitmapPbBuilder d2 = IDPhotosPb$BitmapPb.newBuilder();
                d2.setWidth((int) photo2.layoutBounds.width());
                d2.setHeight((int) photo2.layoutBounds.height());
                IDPhotosPb$BitmapPb bitmapPb2 = (IDPhotosPb$BitmapPb) d2.build();
                IDPhotosPb$BackgroundColorPb h3 = photo2.backgroundColor.toProto();
                ArrayList arrayList3 = new ArrayList();
                // Each text element is converted in list order, so the repeated field keeps the
                // editor's ordering.
                Iterator<TextElement> it = photo2.textElements.iterator();
                while (it.hasNext()) {
                    arrayList3.add(it.next().toProto());
                }
                SpecificSavePbBuilder newBuilder = IDPhotosPb$SpecificSavePb.newBuilder();
                SpecificIDPhoto specificIDPhoto = photo2.idPhoto != null ? photo2.idPhoto : this.specificPhoto;
                // Optional parts are written only when present: the spec (the photo's own, else this save's) when non-null,
                // sourceBounds when non-empty, matrixValues when non-null.
                if (specificIDPhoto != null) {
                    IDPhotosPb$SpecificIDPhotoPb toProto = specificIDPhoto.toProto();
                    newBuilder.setSpecific(toProto);
                }
                RectF rectF2 = photo2.sourceBounds;
                if (!rectF2.isEmpty()) {
                    RectFPbBuilder c = IDPhotosPb$RectFPb.newBuilder();
                    c.setLeft(rectF2.left);
                    c.setTop(rectF2.top);
                    c.setRight(rectF2.right);
                    c.setBottom(rectF2.bottom);
                    IDPhotosPb$RectFPb annotationBuilder = (IDPhotosPb$RectFPb) c.build();
                    newBuilder.setPositionRectF(annotationBuilder);
                }
                ArrayList arrayList4 = new ArrayList();
                float[] fArr = photo2.matrixValues;
                if (fArr != null) {
                    // Each float is boxed into the repeated bitmap-matrix field in array order.
                    for (float f2 : fArr) {
                        arrayList4.add(Float.valueOf(f2));
                    }
                    newBuilder.addAllBitmapMatrix(arrayList4);
                }
                newBuilder.setBitmap(bitmapPb);
                newBuilder.setResult(bitmapPb2);
                newBuilder.setBgColor(h3);
                // Mode 0 takes the border colour from frameColor.
                newBuilder.setBorderColor(photo2.frameColor);
                newBuilder.setBorderSize(photo2.borderWidth);
                newBuilder.addAllTextElements(arrayList3);
                // Mode 0 always writes an annotation, whereas mode 1 writes one only when hasText
                // is set.
                AnnotationPbBuilder newBuilder2 = IDPhotosPb$AnnotationPb.newBuilder();
                String str = photo2.text;
                newBuilder2.setText(str);
                // The text colour counts as default only when the paint's current colour equals
                // textColor; any other paint colour makes the flag false.
                int i2 = photo2.textPaint.getColor() == photo2.textColor ? 1 : 0;
                newBuilder2.setIsDefaultTextColor(i2 != 0);
                IDPhotosPb$AnnotationPb annotationPb = (IDPhotosPb$AnnotationPb) newBuilder2.build();
                newBuilder.setAnnotation(annotationPb);
                // Cloth, eraser and auto clothes-changer layers are each optional and go through
                // their own toProto only when non-null.
                ClothElement clothElement = photo2.clothElement;
                if (clothElement != null) {
                    IDPhotosPb$ClothElementPb b4 = clothElement.toProto();
                    newBuilder.setCloth(b4);
                }
                EraserLayer eraserLayer = photo2.eraserLayer;
                if (eraserLayer != null) {
                    IDPhotosPb$EraserLayerPb b5 = eraserLayer.toProto();
                    newBuilder.setEraserLayer(b5);
                }
                AutoClothesChanger overlayLayer = photo2.overlayLayer;
                if (overlayLayer != null) {
                    IDPhotosPb$AutoClothesChangerPb b6 = overlayLayer.toProto();
                    newBuilder.setAutoClothesChanger(b6);
                }
                return (IDPhotosPb$SpecificSavePb) newBuilder.build();
            default:
                // Mode 1 builds the same message; its background colour proto is taken first but
                // ends up in the same bgColor field.
                photo = (ChangeBgIDPhoto) this.photo;
                IDPhotosPb$BackgroundColorPb h4 = photo.backgroundColor.toProto();
                ByteBuffer allocate2 = ByteBuffer.allocate(photo.portrait.getHeight() * photo.portrait.getWidth() * 4);
                photo.portrait.copyPixelsToBuffer(allocate2);
                byte[] array2 = allocate2.array();
                ((Buffer) allocate2).clear();
                BitmapPbBuilder d3 = IDPhotosPb$BitmapPb.newBuilder();
                d3.setPixels(ByteString.copyFrom(array2, 0, array2.length));
                d3.setWidth(photo.portrait.getWidth());
                d3.setHeight(photo.portrait.getHeight());
                IDPhotosPb$BitmapPb bitmapPb3 = (IDPhotosPb$BitmapPb) d3.build();
                BitmapPbBuilder d4 = IDPhotosPb$BitmapPb.newBuilder();
                d4.setWidth((int) photo.layoutBounds.width());
                d4.setHeight((int) photo.layoutBounds.height());
                IDPhotosPb$BitmapPb bitmapPb4 = (IDPhotosPb$BitmapPb) d4.build();
                ArrayList arrayList5 = new ArrayList();
                for (int i3 = 0; i3 < photo.textElements.size(); i3++) {
                    arrayList5.add(((TextElement) photo.textElements.get(i3)).toProto());
                }
                SpecificSavePbBuilder newBuilder3 = IDPhotosPb$SpecificSavePb.newBuilder();
                SpecificIDPhoto specificIDPhoto2 = photo.idPhoto != null ? photo.idPhoto : this.specificPhoto;
                if (specificIDPhoto2 != null) {
                    IDPhotosPb$SpecificIDPhotoPb toProto2 = specificIDPhoto2.toProto();
                    newBuilder3.setSpecific(toProto2);
                }
                RectF rectF4 = photo.sourceBounds;
                if (!rectF4.isEmpty()) {
                    RectFPbBuilder d5 = IDPhotosPb$RectFPb.newBuilder();
                    d5.setLeft(rectF4.left);
                    d5.setTop(rectF4.top);
                    d5.setRight(rectF4.right);
                    d5.setBottom(rectF4.bottom);
                    IDPhotosPb$RectFPb annotationBuilder2 = (IDPhotosPb$RectFPb) d5.build();
                    newBuilder3.setPositionRectF(annotationBuilder2);
                }
                ArrayList arrayList6 = new ArrayList();
                float[] fArr2 = photo.matrixValues;
                if (fArr2 != null) {
                    for (float f3 : fArr2) {
                        arrayList6.add(Float.valueOf(f3));
                    }
                    newBuilder3.addAllBitmapMatrix(arrayList6);
                }
                newBuilder3.setBitmap(bitmapPb3);
                // In this mode the border colour comes from fillColor rather than frameColor.
                newBuilder3.setBorderColor(photo.fillColor);
                newBuilder3.setBorderSize(photo.borderWidth);
                newBuilder3.addAllTextElements(arrayList5);
                newBuilder3.setBgColor(h4);
                newBuilder3.setResult(bitmapPb4);
                // No annotation is written without text, and the default-colour flag is lightText
                // as stored rather than a comparison against a paint colour.
                if (photo.hasText) {
                    AnnotationPbBuilder newBuilder4 = IDPhotosPb$AnnotationPb.newBuilder();
                    String str2 = photo.text;
                    newBuilder4.setText(str2);
                    boolean z10 = photo.lightText;
                    newBuilder4.setIsDefaultTextColor(z10);
                    IDPhotosPb$AnnotationPb annotationPb2 = (IDPhotosPb$AnnotationPb) newBuilder4.build();
                    newBuilder3.setAnnotation(annotationPb2);
                }
                // The same three optional layers as mode 0, each written only when present.
                ClothElement clothElement2 = photo.clothElement;
                if (clothElement2 != null) {
                    IDPhotosPb$ClothElementPb b7 = clothElement2.toProto();
                    newBuilder3.setCloth(b7);
                }
                EraserLayer eraserLayer2 = photo.eraserLayer;
                if (eraserLayer2 != null) {
                    IDPhotosPb$EraserLayerPb b8 = eraserLayer2.toProto();
                    newBuilder3.setEraserLayer(b8);
                }
                AutoClothesChanger overlayLayer2 = photo.overlayLayer;
                if (overlayLayer2 != null) {
                    IDPhotosPb$AutoClothesChangerPb b9 = overlayLayer2.toProto();
                    newBuilder3.setAutoClothesChanger(b9);
                }
                return (IDPhotosPb$SpecificSavePb) newBuilder3.build();
        }
    }
}
