/*
 * Displays and edits a restored ID photo. All photo state lives in one ChangeBgIDPhoto model, and
 * the view passes layout and drawing on to it. setPhotoItem queues an item onto a lazily started
 * background HandlerThread whose messages go to decodeCallback. The three decode methods each
 * parse a protobuf save, build TextElements that share handle drawables, and copy bitmap, matrix,
 * bounds, colors, annotation and optional layers into the model; list additions and listener
 * notification are posted back to the main looper. Touch handling selects, drags, scales, rotates
 * and deletes text elements and publishes the selected text and color to the fragment's view
 * model.
 */
package com.fenvaro.photos.id.common.widgets;

import app.decode.OnDecodePbFileListener;

import util.BitmapUtils;

import app.idphoto2.MessageDispatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.pb.*;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.google.android.material.internal.s_2;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import app.cloth.RemoveTextJob;
import app.cloth.SetTextJob;
import app.cloth.BackgroundViewModel;

import photo.AutoClothesChanger;
import editing.TextEditCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

public class IDPhotoChangeBgView extends View {
    public static final int MODE_NONE = 0;
    /**
     * Created once in the constructor and never reassigned, so every setter, decoder and touch
     * handler below reads and writes this same instance.
     */
    public final ChangeBgIDPhoto idPhoto;
    /**
     * Called on the main looper with the parsed protobuf after each decode method ends, whether or
     * not the model was updated.
     */
    public OnDecodePbFileListener decodeListener;
    /**
     * Carries work from the decode methods back to the main looper: text-element list additions
     * and listener callbacks, in the order they are posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until setPhotoItem first runs and again after detach; null means no decode thread is
     * running.
     */
    public Handler decodeHandler;
    /**
     * Given to each decoded element as styleInfo and, in decodeChangeBgSave, to the model as
     * layerTransform; onTouchEvent casts those to s_2 and its target to ChangeBackgroundFragment,
     * so the callback set here has to be of that kind before touches arrive.
     */
    public TextEditCallback textEditCallback;
    /**
     * Copied into each decoded element's originalText, so it must be set before decoding; elements
     * already built keep the old value.
     */
    public String defaultString = "";

    /**
     * Loaded from resources while building the first decoded element and then shared by every
     * element; they stay null if getContext returns null at that moment.
     */
    public Drawable handleDrawable, deleteDrawable;

    public IDPhotoChangeBgView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        idPhoto = new ChangeBgIDPhoto(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Passes the view bounds to the model so it can recompute its geometry; setBorderSize
        // depends on this by requesting a new layout.
        if (null != idPhoto) {
            idPhoto.layout(left, top, right, bottom);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a portrait bitmap exists; the background is painted first so the
        // content lands on top of it.
        if (null != idPhoto && null != idPhoto.portrait) {
            idPhoto.drawBackground(canvas);
            idPhoto.drawContent(canvas);
        }
    }

    /**
     * A null color falls back to one built from the model's default; postInvalidate lets this be
     * called from any thread.
     */
    public void setBackgroundColor(BackgroundColor backgroundColor) {
        if (null != idPhoto) {
            if (null != backgroundColor) {
                idPhoto.backgroundColor = backgroundColor;
            } else {
                idPhoto.backgroundColor = new BackgroundColor(ChangeBgIDPhoto.defaultBackground);
            }
            postInvalidate();
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    public BackgroundColor getBackgroundColor() {
        if (null != idPhoto) {
            return idPhoto.backgroundColor;
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    /**
     * Only a redraw follows, because the border color does not change geometry.
     */
    public void setBorderColor(int borderColor) {
        if (null != idPhoto) {
            idPhoto.fillColor = borderColor;
            postInvalidate();
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    public int getBorderColor() {
        if (null != idPhoto) {
            return idPhoto.fillColor;
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    /**
     * Requests layout rather than just invalidating, because the width feeds the geometry that
     * onLayout hands to idPhoto.layout.
     */
    public void setBorderSize(int size) {
        if (null != idPhoto) {
            idPhoto.borderWidth = size;
            requestLayout();
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    public int getBorderSize() {
        if (null != idPhoto) {
            return idPhoto.borderWidth;
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    /**
     * Sets the portrait without invalidating; the caller must trigger the redraw, and onDraw skips
     * drawing while this is null.
     */
    public void setOriginBitmap(Bitmap bitmap) {
        if (null != idPhoto) {
            idPhoto.portrait = bitmap;
        }
    }

    /**
     * Copies the values into the model's existing bounds object, so later changes to the passed
     * rect have no effect.
     */
    public void setPositionRectF(RectF rectF) {
        if (null != idPhoto) {
            idPhoto.sourceBounds.set(rectF);
        }
    }

    /**
     * The model keeps the same array object that is then loaded into its source matrix.
     */
    public void setPositionMatrix(MatrixValues matrixValues) {
        if (null != idPhoto) {
            idPhoto.matrixValues = matrixValues.value;
            idPhoto.sourceMatrix.setValues(idPhoto.matrixValues);
        }
    }

    /**
     * Starts the single decode thread on first use, then queues the item as message what 1; the
     * looper handles messages one at a time in send order, so repeated calls decode one after
     * another, never in parallel.
     */
    public void setPhotoItem(IDPhotoItem photoItem) {
        if (null == decodeHandler) {
            HandlerThread handlerThread = new HandlerThread("decode_pbfile");
            handlerThread.start();
            decodeHandler = new Handler(handlerThread.getLooper(), decodeCallback);
        }
        Message message = new Message();
        message.what = 1;
        message.obj = photoItem;
        decodeHandler.sendMessage(message);
    }

    public void setDecodePbFileListener(OnDecodePbFileListener decodeListener) {
        this.decodeListener = decodeListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The decode thread is recreated on the next setPhotoItem call.
        if (null != decodeHandler) {
            // quitSafely still delivers messages that were already queued before the thread ends;
            // a later setPhotoItem call gets a new thread because the field is cleared.
            decodeHandler.getLooper().quitSafely();
            decodeHandler = null;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Two passes: the currently selected element first tries to claim the event with its body
        // and handles; if it does not, all elements are hit-tested to change the selection.
        // Returning false on a down tells the framework not to send the rest of that gesture.
        if (null != idPhoto) {

            boolean hit = false;

            if (null != idPhoto.textElement) {
                TextElement textElement = idPhoto.textElement;

                final int action = event.getActionMasked();

                final float eventX = event.getX();
                final float eventY = event.getY();

                // layerIndex: -1 idle, 0 dragging the text, 1 scale/rotate handle, 2 left handle
                switch (action) {
                    // Down decides which part of the selected element owns the gesture: body, left
                    // handle, then right handle, tested in that order so the body wins where
                    // regions overlap.
                    case MotionEvent.ACTION_DOWN:
                        if (textElement.hitRegion.contains((int) eventX, (int) eventY)) {
                            textElement.layerIndex = 0;
                            hit = true;
                        } else if (textElement.leftHandleBounds.contains((int) eventX, (int) eventY)) {
                            textElement.layerIndex = 2;
                            hit = true;
                        } else if (textElement.rightHandleBounds.contains((int) eventX, (int) eventY)) {
                            textElement.layerIndex = 1;
                            hit = true;
                        }
                        break;
                    // Every action other than down and move, such as up or cancel, ends the
                    // gesture and resets layerIndex to -1. Releasing after a press on the left
                    // handle deletes the element: RemoveTextJob is launched in the view model
                    // scope and the text selection is cleared.
                    default:
                        if (textElement.layerIndex != -1) {
                            hit = true;
                            if (textElement.layerIndex == 2 && null != textElement.styleInfo) {
                                ChangeBackgroundFragment fragment =
                                        (ChangeBackgroundFragment) ((s_2) textElement.styleInfo).target;
                                BackgroundViewModel viewModel = fragment.getViewModel();
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new RemoveTextJob(viewModel, null));
                                fragment.getViewModel().clearTextSelection();
                            }
                            textElement.layerIndex = -1;
                        }
                        break;
                    // Moves apply the change since the previous event, kept in offsetX/offsetY, so
                    // each event adds only its own increment.
                    case MotionEvent.ACTION_MOVE:
                        switch (textElement.layerIndex) {
                            case 0:
                                hit = true;
                                textElement.matrix.postTranslate(eventX - textElement.offsetX, eventY - textElement.offsetY);
                                textElement.updateOutline();
                                textElement.updateHandles();
                                break;
                            case 1:
                                hit = true;
                                // Scale is the ratio of new to old distance from the element's
                                // center; rotation is the change in angle around it. Example:
                                // center (100,100), previous touch (150,100), new touch (200,100):
                                // radius 50, length 100, scale 2, both angles 180°, rotation 0.
                                // Moving to (100,150) instead gives scale 1 and −90° − 180° =
                                // −270°, the same turn as 90°.
                                RectF dest = textElement.mappedRect;

                                float radius = (float) Math.sqrt(Math.pow(dest.centerX() - textElement.offsetX, 2) + Math.pow(dest.centerY() - textElement.offsetY, 2));
                                float length = (float) Math.sqrt(Math.pow(dest.centerX() - eventX, 2) + Math.pow(dest.centerY() - eventY, 2));
                                float scale = length / radius;

                                //旋转角度
                                double angle_end = Math.atan2(dest.centerY() - eventY, dest.centerX() - eventX);
                                double angle_start = Math.atan2(dest.centerY() - textElement.offsetY, dest.centerX() - textElement.offsetX);
                                float rotation = (float) Math.toDegrees(angle_end) - (float) Math.toDegrees(angle_start);

                                // Both transforms pivot on the element's mapped center, so the
                                // center stays fixed while the element grows and turns.
                                textElement.matrix.postScale(scale, scale, dest.centerX(), dest.centerY());
                                textElement.updateOutline();
                                textElement.updateHandles();

                                textElement.matrix.postRotate(rotation, dest.centerX(), dest.centerY());
                                textElement.updateOutline();
                                textElement.updateHandles();
                                break;
                            case 2:
                                // A press on the left handle claims the moves but changes nothing
                                // until release.
                                hit = true;
                                break;
                        }
                        break;
                }
                // Recorded after every event, including down, so the first move measures from the
                // touch-down point.
                textElement.offsetX = eventX;
                textElement.offsetY = eventY;
            }

            // Reached when nothing is selected or the event missed the selected element's parts.
            // Elements are tested in list order, and the first whose hit region holds the point
            // becomes the only selected one.
            if (!hit) {
                ArrayList<TextElement> textElements = idPhoto.textElements;
                float eventX = event.getX();
                float eventY = event.getY();
                for (TextElement textElement : textElements) {
                    if (textElement.hitRegion.contains((int) eventX, (int) eventY)) {

                        if (idPhoto.textElement != null) {
                            idPhoto.textElement.selected = false;
                        }
                        idPhoto.textElement = textElement;
                        idPhoto.textElement.selected = true;
                        idPhoto.textElement.updateHandles();
                        hit = true;
                        break;
                    }
                }

                // The selected element is moved to the end of the list on every such event,
                // whether or not the selection changed.
                TextElement sTextElement = idPhoto.textElement;
                if (null != sTextElement) {
                    textElements.remove(sTextElement);
                    textElements.add(sTextElement);
                }
                // Selection changes are reported to the fragment only on down. A down on empty
                // space clears both the model's and the view model's selection and still counts as
                // handled.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (!hit && null != idPhoto.textElement && null != idPhoto.layerTransform) {
                        idPhoto.textElement.selected = false;
                        idPhoto.textElement = null;
                        ((ChangeBackgroundFragment) ((s_2) idPhoto.layerTransform).target)
                                .getViewModel().clearTextSelection();
                        hit = true;
                    }
                    // After a cleared selection textElement is null, so this publishes only when
                    // the down landed on an element, new or already selected.
                    if (hit && null != idPhoto.textElement && null != idPhoto.layerTransform) {
                        int color = idPhoto.textElement.textColor;
                        String text = idPhoto.textElement.text;
                        ChangeBackgroundFragment fragment =
                                (ChangeBackgroundFragment) ((s_2) idPhoto.layerTransform).target;
                        // Publish the selected element's text and color
                        BackgroundViewModel textViewModel = fragment.getViewModel();
                        MutableStateFlow textFlow;
                        Object previousText;
                        // Compare-and-set loop replaces the flow's value, retrying if another
                        // writer changed it between the read and the set.
                        do {
                            textFlow = textViewModel.selectedText;
                            previousText = textFlow.getValue();
                        } while (!textFlow.compareAndSet(previousText, text));
                        BackgroundViewModel colorViewModel = fragment.getViewModel();
                        MutableStateFlow colorFlow;
                        Object previousColor;
                        do {
                            colorFlow = colorViewModel.selectedTextColor;
                            previousColor = colorFlow.getValue();
                        } while (!colorFlow.compareAndSet(previousColor, color));
                        BackgroundViewModel jobViewModel = fragment.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(jobViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new SetTextJob(jobViewModel, null));
                    }
                }
            }

            // Only handled events cause a redraw.
            if (hit) {
                postInvalidate();
            }
            return hit;
        } else {
            return super.onTouchEvent(event);
        }
    }

    /**
     * Handler.Callback for the decode thread, receiving the messages setPhotoItem sends; it is
     * built with the other field initializers, so it exists before any setPhotoItem call.
     */
    public final MessageDispatcher decodeCallback = new MessageDispatcher(3, this);

    /**
     * Restores a change-background save. The text list is extended and the listener notified
     * through mainHandler, so both run on the main looper after this returns, in that order; every
     * other model field is assigned directly on the calling thread.
     */
    public final void decodeChangeBgSave(FileInputStream fileInputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$ChangeBgSavePb changeBgSavePb = IDPhotosPb$ChangeBgSavePb.parseFrom(fileInputStream);
        Bitmap portrait = BitmapUtils.toBitmap(changeBgSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(changeBgSavePb.getBackgroundColor());

        List<IDPhotosPb$TextElementPb> list = changeBgSavePb.getTextElementsList();
        ArrayList<TextElement> tempTextElementList = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {
            IDPhotosPb$TextElementPb element = list.get(k);
            // Each element shares the view's handle drawables, default text and edit callback; the
            // drawables are loaded only for the first element that finds them null.
            TextElement ele = new TextElement(element);
            if (handleDrawable == null) {
                Context c = getContext();
                if (c != null) {

                    handleDrawable = c.getDrawable(2131231632);
                    deleteDrawable = c.getDrawable(2131231633);
                }
            }
            ele.leftHandle = handleDrawable;
            ele.rightHandle = deleteDrawable;
            ele.originalText = defaultString;
            ele.styleInfo = textEditCallback;
            tempTextElementList.add(ele);
        }

        RectF positionRectF;
        float[] mMatrixValues = new float[9];
        List<Float> positionMatrix = changeBgSavePb.getPositionAdjustMatrixList();
        // An empty adjust-matrix list falls back to the identity values of a fresh Matrix.
        if (!positionMatrix.isEmpty()) {
            for (int i = 0; i < positionMatrix.size(); i++) {
                mMatrixValues[i] = positionMatrix.get(i);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(mMatrixValues);
        }
        IDPhotosPb$RectFPb rectFPb = changeBgSavePb.getPositionRectF();
        positionRectF = new RectF(rectFPb.getLeft(), rectFPb.getTop(), rectFPb.getRight(), rectFPb.getBottom());
        // A position rect with no area is replaced by the whole portrait, e.g. a 600×800 bitmap
        // gives (0,0,600,800); with no portrait the empty rect is kept.
        if (portrait != null) {
            if (positionRectF.isEmpty()) {
                positionRectF.set(0, 0, portrait.getWidth(), portrait.getHeight());
            }
        }
        int borderColor = changeBgSavePb.getBorderColor();
        int borderSize = changeBgSavePb.getBorderSize();
        int resultHeight = changeBgSavePb.getResult().getHeight();
        String annotationText = changeBgSavePb.getAnnotationText();
        boolean lightText = changeBgSavePb.getAnnotationDefault();
        if (null != idPhoto) {
            idPhoto.layerTransform = textEditCallback;
            idPhoto.backgroundColor = backgroundColor;
            idPhoto.portrait = portrait;
            idPhoto.matrixValues = mMatrixValues;
            idPhoto.sourceMatrix.setValues(idPhoto.matrixValues);
            idPhoto.sourceBounds.set(positionRectF);
            idPhoto.fillColor = borderColor;
            idPhoto.borderWidth = borderSize;
            idPhoto.hasText = changeBgSavePb.getContainAnnotation();
            idPhoto.resultHeight = resultHeight;
            idPhoto.text = annotationText;
            // Measures the annotation into the model's textRect using textPaint.
            idPhoto.textPaint.getTextBounds(annotationText, 0, annotationText.length(), idPhoto.textRect);

            // The saved flag picks the light or dark color and is also kept in lightText.
            if (lightText) {
                idPhoto.textPaint.setColor(idPhoto.lightColor);
            } else {
                idPhoto.textPaint.setColor(idPhoto.darkColor);
            }
            idPhoto.lightText = lightText;
            mainHandler.post(() -> idPhoto.textElements.addAll(tempTextElementList));

            // Protobuf getters return the default instance for an unset message field, so cloth
            // and eraser layers are restored only when the save contains them; otherwise the
            // model's existing layers stay.
            if (changeBgSavePb.getCloth() != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(changeBgSavePb.getCloth());
            }
            if (changeBgSavePb.getEraserLayer() != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                idPhoto.eraserLayer = new EraserLayer(changeBgSavePb.getEraserLayer());
            }
        }

        // Posted after the text-element addition on the same handler, so the listener runs once
        // the elements are already in the list.
        mainHandler.post(() -> {
            if (null != decodeListener) {
                decodeListener.onDecodePbFile(changeBgSavePb);
            }
        });
    }

    /**
     * Restores a specific-size save. Unlike the other two decoders, the model is updated only when
     * the bitmap decodes to non-null; the listener is notified either way.
     */
    public final void decodeSpecificSave(FileInputStream fileInputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$SpecificSavePb specificSavePb = IDPhotosPb$SpecificSavePb.parseFrom(fileInputStream);
        BackgroundColor backgroundColor = new BackgroundColor(specificSavePb.getBgColor());

        Bitmap bitmap = BitmapUtils.toBitmap(specificSavePb.getBitmap());
        ArrayList<TextElement> tempTextElementList = new ArrayList<>();

        for (int i = 0; i < specificSavePb.getTextElementsCount(); i++) {
            IDPhotosPb$TextElementPb element = specificSavePb.getTextElements(i);
            TextElement ele = new TextElement(element);
            if (handleDrawable == null) {
                Context c = getContext();
                if (c != null) {

                    handleDrawable = c.getDrawable(2131231632);
                    deleteDrawable = c.getDrawable(2131231633);
                }
            }
            ele.leftHandle = handleDrawable;
            ele.rightHandle = deleteDrawable;
            ele.originalText = defaultString;
            ele.styleInfo = textEditCallback;
            tempTextElementList.add(ele);
        }
        if (null != idPhoto && bitmap != null) {
            List<Float> list = specificSavePb.getBitmapMatrixList();
            float[] values = new float[list.size()];
            for (int i = 0; i < list.size(); i++) {
                values[i] = list.get(i);
            }

            Matrix matrix = new Matrix();
            // The saved bitmap matrix is used as is; when empty, the identity values of a new
            // Matrix are stored instead.
            if (!list.isEmpty()) {
                matrix.setValues(values);
            } else {
                values = new float[9];
                matrix.getValues(values);
            }

            IDPhotosPb$RectFPb rectFPb = specificSavePb.getPositionRectF();
            RectF positionRectF = new RectF(rectFPb.getLeft(), rectFPb.getTop(), rectFPb.getRight(), rectFPb.getBottom());
            //如果存在边框，需要裁掉
            if (specificSavePb.getSaveWidth() != 0 && specificSavePb.getSaveHeight() != 0) {

                RectF in = new RectF(0, 0, specificSavePb.getSaveWidth(), specificSavePb.getSaveHeight());
                Matrix rectToRect = new Matrix();
                rectToRect.setRectToRect(positionRectF, in, Matrix.ScaleToFit.FILL);
                // mapRadius(1) is how much a unit length grows under the mapping; for the uniform
                // 2× mapping above it is 2.
                float scale = rectToRect.mapRadius(1.0f);
                float size = specificSavePb.getBorderSize() * scale;

                in.inset(size, size);
                Matrix scaleToFit = new Matrix();
                scaleToFit.setRectToRect(positionRectF, in, Matrix.ScaleToFit.FILL);
                Matrix invert = new Matrix();
                scaleToFit.invert(invert);
                matrix.postConcat(invert);
                matrix.getValues(values);
            }

            IDPhotosPb$SpecificIDPhotoPb specificIDPhotoPb = specificSavePb.getSpecific();
            // The specific-size spec is rebuilt from the saved message.
            idPhoto.idPhoto = new SpecificIDPhoto(specificIDPhotoPb.getSpecific(), specificIDPhotoPb);

            idPhoto.portrait = bitmap;
            idPhoto.sourceBounds.set(positionRectF);
            idPhoto.matrixValues = values;
            idPhoto.sourceMatrix.setValues(values);
            idPhoto.backgroundColor = backgroundColor;
            idPhoto.fillColor = specificSavePb.getBorderColor();
            idPhoto.borderWidth = specificSavePb.getBorderSize();
            mainHandler.post(() -> idPhoto.textElements.addAll(tempTextElementList));

            //annotation
            if (specificSavePb.hasAnnotation()) {
                // hasText, text color, text and resultHeight change only when the save has an
                // annotation; otherwise the model keeps its previous values.
                IDPhotosPb$AnnotationPb annotationPb = specificSavePb.getAnnotation();
                idPhoto.hasText = true;
                if (annotationPb.getIsDefaultTextColor()) {
                    idPhoto.textPaint.setColor(idPhoto.lightColor);
                } else {
                    idPhoto.textPaint.setColor(idPhoto.darkColor);
                }
                String text = annotationPb.getText();
                idPhoto.lightText = annotationPb.getIsDefaultTextColor();
                idPhoto.text = text;
                idPhoto.textPaint.getTextBounds(text, 0, text.length(), idPhoto.textRect);
                // The result height is restored only together with an annotation.
                idPhoto.resultHeight = specificSavePb.getResult().getHeight();
            }


            //风格——替换衣服的图层
            if (specificSavePb.getAutoClothesChanger() != IDPhotosPb$AutoClothesChangerPb.getDefaultInstance()) {
                // Same default-instance test as for the cloth and eraser layers: the
                // clothes-changer layer is restored only when the save contains it.
                idPhoto.overlayLayer = new AutoClothesChanger(specificSavePb.getAutoClothesChanger());
            }

            if (specificSavePb.getCloth() != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(specificSavePb.getCloth());
            }
            if (specificSavePb.getEraserLayer() != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                idPhoto.eraserLayer = new EraserLayer(specificSavePb.getEraserLayer());
            }
        }

        mainHandler.post(() -> {
            if (null != decodeListener) {
                decodeListener.onDecodePbFile(specificSavePb);
            }
        });
    }

    /**
     * Applies an annotation save on top of what the model already holds: portrait, background,
     * border and result height come from the file only under the conditions below, while
     * annotation text, matrix and bounds are always replaced.
     */
    public final void decodeAnnotationSave(FileInputStream fileInputStream) throws InvalidProtocolBufferException {
        IDPhotosPb$AnnotationSavePb annotationSavePb = IDPhotosPb$AnnotationSavePb.parseFrom(fileInputStream);
        Bitmap portrait = BitmapUtils.toBitmap(annotationSavePb.getBitmap());
        BackgroundColor backgroundColor = new BackgroundColor(annotationSavePb.getBackgroundColor());

        List<IDPhotosPb$TextElementPb> list = annotationSavePb.getTextElementsList();
        ArrayList<TextElement> tempTextElementList = new ArrayList<>();
        for (int k = 0; k < list.size(); k++) {
            IDPhotosPb$TextElementPb element = list.get(k);
            TextElement ele = new TextElement(element);
            if (handleDrawable == null) {
                Context c = getContext();
                if (c != null) {

                    handleDrawable = c.getDrawable(2131231632);
                    deleteDrawable = c.getDrawable(2131231633);
                }
            }
            ele.leftHandle = handleDrawable;
            ele.rightHandle = deleteDrawable;
            ele.originalText = defaultString;
            ele.styleInfo = textEditCallback;
            tempTextElementList.add(ele);
        }

        int resultHeight = annotationSavePb.getResult().getHeight();
        RectF positionRectF;
        float[] mMatrixValues = new float[9];
        List<Float> positionMatrix = annotationSavePb.getPositionAdjustMatrixList();
        if (!positionMatrix.isEmpty()) {
            for (int i = 0; i < positionMatrix.size(); i++) {
                mMatrixValues[i] = positionMatrix.get(i);
            }
        } else {
            Matrix matrix = new Matrix();
            matrix.getValues(mMatrixValues);
        }
        IDPhotosPb$RectFPb rectFPb = annotationSavePb.getPositionRectF();
        positionRectF = new RectF(rectFPb.getLeft(), rectFPb.getTop(), rectFPb.getRight(), rectFPb.getBottom());
        if (portrait != null) {
            if (positionRectF.isEmpty()) {
                positionRectF.set(0, 0, portrait.getWidth(), portrait.getHeight());
            }
        }
        String annotationText = annotationSavePb.getText();
        boolean lightText = annotationSavePb.getIsDefault();
        if (null != idPhoto) {
            // A portrait already in the model takes priority over the saved one.
            if (idPhoto.portrait == null) {
                idPhoto.portrait = portrait;
            }
            idPhoto.hasText = true;
            idPhoto.lightText = lightText;

            if (lightText) {
                idPhoto.textPaint.setColor(idPhoto.lightColor);
            } else {
                idPhoto.textPaint.setColor(idPhoto.darkColor);
            }

            idPhoto.text = annotationText;
            idPhoto.textPaint.getTextBounds(annotationText, 0, annotationText.length(), idPhoto.textRect);


            // The saved background replaces the current one only when it is custom or has a
            // nonzero origin; otherwise the current background stays.
            if (backgroundColor.isCustom || (!backgroundColor.isCustom && backgroundColor.origin != 0)) {
                idPhoto.backgroundColor = backgroundColor;
            }

            mainHandler.post(() -> idPhoto.textElements.addAll(tempTextElementList));

            // A zero border color leaves both the current border color and the current size
            // unchanged.
            if (annotationSavePb.getBorderColor() != 0) {
                idPhoto.fillColor = annotationSavePb.getBorderColor();
                idPhoto.borderWidth = annotationSavePb.getBorderSize();
            }

            // A zero height keeps the current resultHeight.
            if (resultHeight != 0) {
                idPhoto.resultHeight = resultHeight;
            }

            // Matrix and bounds are always overwritten, with the same identity and full-portrait
            // fallbacks as decodeChangeBgSave.
            idPhoto.matrixValues = mMatrixValues;
            idPhoto.sourceMatrix.setValues(idPhoto.matrixValues);
            idPhoto.sourceBounds.set(positionRectF);

            if (annotationSavePb.getCloth() != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                idPhoto.clothElement = new ClothElement(annotationSavePb.getCloth());
            }
            if (annotationSavePb.getEraserLayer() != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                idPhoto.eraserLayer = new EraserLayer(annotationSavePb.getEraserLayer());
            }
        }

        mainHandler.post(() -> {
            if (null != decodeListener) {
                decodeListener.onDecodePbFile(annotationSavePb);
            }
        });
    }

    /**
     * Affects only elements decoded after this call.
     */
    public void setDefaultString(String defaultString) {
        this.defaultString = defaultString;
    }

    public int getTextColor() {
        // Returns white when no element is selected.
        return null != idPhoto && null != idPhoto.textElement ? idPhoto.textElement.textColor : Color.WHITE;
    }

    public ChangeBgIDPhoto getIDPhoto() {
        return idPhoto;
    }

    /**
     * Changes only the selected element; with none selected it just redraws.
     */
    public void setTextColor(int color) {
        if (null != idPhoto) {
            if (null != idPhoto.textElement) {
                idPhoto.textElement.textColor = color;
            }
            postInvalidate();
        } else {
            throw new IllegalStateException("IDPhoto is null");
        }
    }

    /**
     * Must be set before decoding, since each decoder copies it into the new elements and
     * decodeChangeBgSave also into the model.
     */
    public void setTextEditCallback(TextEditCallback textEditCallback) {
        this.textEditCallback = textEditCallback;
    }
}
