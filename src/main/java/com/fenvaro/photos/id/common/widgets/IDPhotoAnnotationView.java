/*
 * A custom Android view that shows an ID photo with its annotation and rebuilds saved edit states
 * from protocol-buffer streams. setPhotoItem hands the item to a lazily started background looper,
 * and each apply method parses one kind of saved state into bitmap, 3x3 matrix, bounds and text
 * elements. Those results go into the shared AnnotationIDPhoto, and follow-up work is posted to
 * the main looper, where drawing happens. Layout and drawing are delegated to that same
 * AnnotationIDPhoto. The background thread lives until the view is detached, and the next
 * setPhotoItem starts a fresh one.
 */
package com.fenvaro.photos.id.common.widgets;

import tasks.ApplyAnnotationSave;

import app.decode.OnDecodePbFileListener;

import actions.ActionRunnable;

import util.BitmapUtils;

import app.idphoto2.MessageDispatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.*;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import photo.AutoClothesChanger;

/**
 * 描述：证件照批注页面
 */
public class IDPhotoAnnotationView extends View {
    public static final int DEFAULT_CODE = 0;
    /**
     * Work that touches drawn state or the text element list is posted here so it runs on the UI
     * thread that calls onDraw.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public AnnotationIDPhoto annotationPhoto;
    public OnDecodePbFileListener decodePbFileListener;
    /**
     * Null until the first setPhotoItem and again after detach; messages sent to it are dispatched
     * to decodeCallback on the decode_pbfile thread.
     */
    public Handler decodeHandler;
    public final MessageDispatcher decodeCallback = new MessageDispatcher(2, this);

    public IDPhotoAnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        annotationPhoto = new AnnotationIDPhoto(context);
    }

    /**
     * Only one HandlerThread is created per attach cycle, and repeated calls reuse it. Each call
     * enqueues a message with what = 1 (DEFAULT_CODE + 1) carrying the item, so items are handled
     * in send order on that thread.
     */
    public void setPhotoItem(IDPhotoItem photoItem) {
        if (decodeHandler == null) {
            HandlerThread handlerThread = new HandlerThread("decode_pbfile");
            handlerThread.start();
            decodeHandler = new Handler(handlerThread.getLooper(), decodeCallback);
        }
        Message msg = new Message();
        msg.what = DEFAULT_CODE + 1;
        msg.obj = photoItem;
        decodeHandler.sendMessage(msg);
    }

    /**
     * Sets both label and text, so a later change-background restore whose annotationDefault flag
     * is true falls back to this string. postInvalidate is used because it may be called off the
     * UI thread.
     */
    public void setDefaultText(String text) {
        if (annotationPhoto != null) {
            annotationPhoto.label = text;
            annotationPhoto.text = text;
            annotationPhoto.textPaint.setColor(annotationPhoto.textColor);
            annotationPhoto.setText(annotationPhoto.text);
        }
        postInvalidate();
    }

    public AnnotationIDPhoto getIDPhoto() {
        return annotationPhoto;
    }

    /**
     * Parses a change-background save, restores it onto annotationPhoto, then posts an
     * ActionRunnable with code 20 and the parsed message. Throws if the stream is not a valid
     * message.
     */
    public final void applyChangeBgSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$ChangeBgSavePb changeBgSavePb = IDPhotosPb$ChangeBgSavePb.parseFrom(inputStream);
        Bitmap bitmap = BitmapUtils.toBitmap(changeBgSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(changeBgSavePb.getBackgroundColor());
        List<IDPhotosPb$TextElementPb> textElementsList = changeBgSavePb.getTextElementsList();
        int i;

        ArrayList<TextElement> textElements = new ArrayList<>();
        for (i = 0; i < textElementsList.size(); i++) {
            IDPhotosPb$TextElementPb textElementPb = textElementsList.get(i);
            textElements.add(new TextElement(textElementPb));
        }

        // Stored values fill the array in Android's row-major 3x3 order. With no stored values, an
        // untouched Matrix yields the identity 1,0,0,0,1,0,0,0,1.
        float[] matrixValues = new float[9];
        List<Float> positionAdjustMatrixList = changeBgSavePb.getPositionAdjustMatrixList();
        if (!positionAdjustMatrixList.isEmpty()) {
            for (i = 0; i < positionAdjustMatrixList.size(); i++) {
                matrixValues[i] = positionAdjustMatrixList.get(i);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(matrixValues);
        }

        IDPhotosPb$RectFPb positionRectFPb = changeBgSavePb.getPositionRectF();
        RectF positionRectF = new RectF(positionRectFPb.getLeft(), positionRectFPb.getTop(), positionRectFPb.getRight(), positionRectFPb.getBottom());
        // An unset rect reads as all zeros, which RectF.isEmpty treats as empty, so for a 600x800
        // bitmap the bounds become (0,0,600,800).
        if (bitmap != null && positionRectF.isEmpty()) {
            positionRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        if (annotationPhoto != null) {
            annotationPhoto.setPortrait(bitmap, false);
            annotationPhoto.backgroundColor = backgroundColor;
            annotationPhoto.frameColor = changeBgSavePb.getBorderColor();
            annotationPhoto.borderWidth = changeBgSavePb.getBorderSize();
            // The list swap is deferred to the main looper so onDraw never sees it half-replaced.
            // It is posted before the ActionRunnable below, so it runs first.
            mainHandler.post(() -> {
                annotationPhoto.textElements.clear();
                annotationPhoto.textElements.addAll(textElements);
            });
            annotationPhoto.matrixValues = matrixValues;
            annotationPhoto.sourceBounds.set(positionRectF);

            if (changeBgSavePb.getContainAnnotation()) {
                String text = changeBgSavePb.getAnnotationText();
                annotationPhoto.textPaint.setColor(annotationPhoto.darkColor);
                // setText receives the saved text before the flag may replace the text field with
                // label, and the paint colour is chosen last by that flag.
                annotationPhoto.setText(text);
                boolean annotationDefault = changeBgSavePb.getAnnotationDefault();
                if (annotationDefault) {
                    annotationPhoto.text = annotationPhoto.label;
                    annotationPhoto.textPaint.setColor(annotationPhoto.textColor);
                } else {
                    annotationPhoto.textPaint.setColor(annotationPhoto.darkColor);
                }
            }
            //cloth
            IDPhotosPb$ClothElementPb clothPb = changeBgSavePb.getCloth();
            // Protobuf returns the shared default instance for an unset message field, so this
            // reference check detects an absent cloth and keeps any existing clothElement.
            if (clothPb != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                ClothElement clothElement = new ClothElement(changeBgSavePb.getCloth());
                annotationPhoto.clothElement = clothElement;
            }
            //eraserLayer
            IDPhotosPb$EraserLayerPb eraserLayerPb = changeBgSavePb.getEraserLayer();
            // Same presence test as for the cloth, so an unset eraser layer leaves the current
            // eraserLayer in place.
            if (eraserLayerPb != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                EraserLayer eraserLayer = new EraserLayer(changeBgSavePb.getEraserLayer());
                annotationPhoto.eraserLayer = eraserLayer;
            }
        }
        // Posted even when annotationPhoto is null, so the follow-up action always receives the
        // parsed message.
        mainHandler.post(new ActionRunnable(this, 20, changeBgSavePb));
    }

    /**
     * Does the same parsing and rect fallback as applyChangeBgSave but assigns nothing on this
     * thread. ApplyAnnotationSave receives every derived value and applies it on the main looper.
     */
    public final void applyAnnotationSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$AnnotationSavePb annotationSavePb = IDPhotosPb$AnnotationSavePb.parseFrom(inputStream);
        Bitmap bitmap = BitmapUtils.toBitmap(annotationSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(annotationSavePb.getBackgroundColor());
        List<IDPhotosPb$TextElementPb> textElementsList = annotationSavePb.getTextElementsList();
        int i;

        ArrayList<TextElement> textElements = new ArrayList<>();
        for (i = 0; i < textElementsList.size(); i++) {
            IDPhotosPb$TextElementPb textElementPb = textElementsList.get(i);
            textElements.add(new TextElement(textElementPb));
        }

        float[] matrixValues = new float[9];
        List<Float> positionAdjustMatrixList = annotationSavePb.getPositionAdjustMatrixList();
        if (!positionAdjustMatrixList.isEmpty()) {
            for (i = 0; i < positionAdjustMatrixList.size(); i++) {
                matrixValues[i] = positionAdjustMatrixList.get(i);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(matrixValues);
        }

        IDPhotosPb$RectFPb positionRectFPb = annotationSavePb.getPositionRectF();
        RectF positionRectF = new RectF(positionRectFPb.getLeft(), positionRectFPb.getTop(), positionRectFPb.getRight(), positionRectFPb.getBottom());
        if (bitmap != null && positionRectF.isEmpty()) {
            positionRectF.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        mainHandler.post(new ApplyAnnotationSave(this, annotationSavePb, bitmap, backgroundColor, textElements, matrixValues, positionRectF));
    }

    /**
     * Restores a size-specific save. All annotationPhoto updates are skipped when the view has no
     * photo object or the stored bitmap decodes to null. The ActionRunnable with code 21 is still
     * posted either way.
     */
    public final void applySpecificSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$SpecificSavePb specificSavePb = IDPhotosPb$SpecificSavePb.parseFrom(inputStream);
        BackgroundColor backgroundColor = new BackgroundColor(specificSavePb.getBgColor());
        Bitmap bitmap = BitmapUtils.toBitmap(specificSavePb.getBitmap());
        List<IDPhotosPb$TextElementPb> textElementsList = specificSavePb.getTextElementsList();
        ArrayList<TextElement> textElements = new ArrayList<>();
        for (int i = 0; i < textElementsList.size(); i++) {
            IDPhotosPb$TextElementPb textElementPb = textElementsList.get(i);
            textElements.add(new TextElement(textElementPb));
        }

        if (annotationPhoto != null && bitmap != null) {
            List<Float> bitmapMatrixList = specificSavePb.getBitmapMatrixList();
            float[] matrixValues = new float[bitmapMatrixList.size()];
            for (int i = 0; i < bitmapMatrixList.size(); i++) {
                matrixValues[i] = bitmapMatrixList.get(i);
            }
            Matrix positionMatrix = new Matrix();
            // A stored matrix is loaded into positionMatrix so it can be composed below; with
            // none, both it and matrixValues stay identity.
            if (!bitmapMatrixList.isEmpty()) {
                positionMatrix.setValues(matrixValues);
            } else {
                matrixValues = new float[9];
                positionMatrix.getValues(matrixValues);
            }

            IDPhotosPb$RectFPb positionRectFPb = specificSavePb.getPositionRectF();
            RectF positionRectF = new RectF(positionRectFPb.getLeft(), positionRectFPb.getTop(), positionRectFPb.getRight(), positionRectFPb.getBottom());

            int saveWidth = specificSavePb.getSaveWidth();
            int saveHeight = specificSavePb.getSaveHeight();
            // Adjust the matrix so the saved size, minus the scaled border, maps back to the display rect
            if (saveWidth != 0 && saveHeight != 0) {
                RectF clipRectF = new RectF(0, 0, specificSavePb.getSaveWidth(), specificSavePb.getSaveHeight());
                float borderSize = specificSavePb.getBorderSize();
                Matrix clipMatrix = new Matrix();
                clipMatrix.setRectToRect(positionRectF, clipRectF, Matrix.ScaleToFit.FILL);
                borderSize *= clipMatrix.mapRadius(1);
                clipRectF.inset(borderSize, borderSize);
                clipMatrix = new Matrix();
                clipMatrix.setRectToRect(positionRectF, clipRectF, Matrix.ScaleToFit.FILL);
                Matrix displayMatrix2buildinSize = new Matrix();
                clipMatrix.invert(displayMatrix2buildinSize);
                positionMatrix.postConcat(displayMatrix2buildinSize);
                positionMatrix.getValues(matrixValues);
            }
            IDPhotosPb$SpecificIDPhotoPb specificIDPhoto = specificSavePb.getSpecific();
            // The spec object is rebuilt from the nested message before the portrait and geometry
            // are assigned.
            annotationPhoto.idPhoto = new SpecificIDPhoto(specificIDPhoto.getSpecific(), specificIDPhoto);

            annotationPhoto.setPortrait(bitmap, false);
            // Unlike the change-background path, an empty position rect is kept as is here rather
            // than replaced by the bitmap bounds.
            annotationPhoto.sourceBounds.set(positionRectF);
            annotationPhoto.matrixValues = matrixValues;
            annotationPhoto.backgroundColor = backgroundColor;
            annotationPhoto.frameColor = specificSavePb.getBorderColor();
            annotationPhoto.borderWidth = specificSavePb.getBorderSize();
            mainHandler.post(() -> {
                annotationPhoto.textElements.clear();
                annotationPhoto.textElements.addAll(textElements);
            });

            boolean containAnnotation = specificSavePb.hasAnnotation();
            // This uses message presence, not a boolean flag. The text is assigned directly, and
            // its bounds are measured into textRect with the dark colour already set, rather than
            // going through setText.
            if (containAnnotation) {
                IDPhotosPb$AnnotationPb annotationPb = specificSavePb.getAnnotation();
                String text = annotationPb.getText();
                annotationPhoto.text = text;
                annotationPhoto.textPaint.setColor(annotationPhoto.darkColor);
                annotationPhoto.textPaint.getTextBounds(text, 0, text.length(), annotationPhoto.textRect);
            }
            IDPhotosPb$AutoClothesChangerPb autoClothesChangerPb = specificSavePb.getAutoClothesChanger();
            // An unset auto-clothes message is the shared default instance, so only a stored one
            // replaces overlayLayer.
            if (autoClothesChangerPb != IDPhotosPb$AutoClothesChangerPb.getDefaultInstance()) {
                AutoClothesChanger changer = new AutoClothesChanger(specificSavePb.getAutoClothesChanger());
                annotationPhoto.overlayLayer = changer;
            }
            //cloth
            IDPhotosPb$ClothElementPb clothPb = specificSavePb.getCloth();
            if (clothPb != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                ClothElement clothElement = new ClothElement(specificSavePb.getCloth());
                annotationPhoto.clothElement = clothElement;
            }
            //eraserLayer
            IDPhotosPb$EraserLayerPb eraserLayerPb = specificSavePb.getEraserLayer();
            if (eraserLayerPb != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                EraserLayer eraserLayer = new EraserLayer(specificSavePb.getEraserLayer());
                annotationPhoto.eraserLayer = eraserLayer;
            }
        }
        mainHandler.post(new ActionRunnable(this, 21, specificSavePb));
    }

    /**
     * Restores a trim save and posts an ActionRunnable with code 19. The source bounds come from
     * the result's width and height, not from the decoded portrait.
     */
    public final void applyTrimSave(FileInputStream inputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$TrimSavePb trimSavePb = IDPhotosPb$TrimSavePb.parseFrom(inputStream);
        if (trimSavePb != null) {
            float[] matrixValues = new float[9];
            List<Float> bitmapMatrixList = trimSavePb.getBitmapMatrixList();
            // Only as many entries as are stored are copied; the rest of the nine slots keep their
            // initial zero.
            for (int i = 0; i < bitmapMatrixList.size(); i++) {
                matrixValues[i] = bitmapMatrixList.get(i);
            }
            IDPhotosPb$BitmapPb result = trimSavePb.getResult();
            RectF sourceBounds = new RectF(0, 0, result.getWidth(), result.getHeight());
            Bitmap portrait = BitmapUtils.toBitmap(trimSavePb.getBitmap());
            // When the portrait decodes to null, the geometry is not applied, but the action below
            // is still posted.
            if (annotationPhoto != null && portrait != null) {
                annotationPhoto.setPortrait(portrait, false);
                annotationPhoto.matrixValues = matrixValues;
                annotationPhoto.sourceBounds.set(sourceBounds);
            }
            mainHandler.post(new ActionRunnable(this, 19, trimSavePb));
        }
    }

    /**
     * Passes the view's own parent-relative coordinates on, so the photo re-lays itself out on
     * each layout pass.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (annotationPhoto != null) {
            annotationPhoto.layout(left, top, right, bottom);
        }
    }

    /**
     * Nothing is drawn until a portrait exists. The background is drawn before the content so the
     * content paints over it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (annotationPhoto != null && annotationPhoto.portrait != null) {
            annotationPhoto.drawBackground(canvas);
            annotationPhoto.drawContent(canvas);
        }
    }

    public void setDecodePbFileListener(OnDecodePbFileListener decodePbFileListener) {
        this.decodePbFileListener = decodePbFileListener;
    }

    /**
     * quitSafely lets already-due messages finish before the looper stops. Clearing the field
     * makes the next setPhotoItem start a new thread instead of posting to a dead looper.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (decodeHandler != null) {
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
    }
}
