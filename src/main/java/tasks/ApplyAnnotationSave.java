/*
 * Takes draft pieces that were built elsewhere (bitmap, colour, text elements, matrix values,
 * bounds) and writes them into view.annotationPhoto in one main-thread pass. Border, caption and
 * the optional cloth and eraser layers are read straight from the raw AnnotationSavePb. When the
 * view has no photo, only the relayout, the redraw and the listener callback happen, so the
 * listener is told about the draft either way.
 */
package tasks;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$AnnotationSavePb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IDPhotosPb$EraserLayerPb;
import com.fenvaro.photos.id.common.widgets.AnnotationIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import java.util.ArrayList;

/**
 * Applies a decoded annotation draft to the view's photo on the main looper: portrait, background,
 * border, text elements, position and caption (the saved caption unless it was the default one),
 * then lays the view out again and tells its listener.
 */
public final class ApplyAnnotationSave implements Runnable {
    /**
     * These fields are captured once and only read in run. The text elements are copied into the
     * photo's own list. matrixValues is handed over as the same array, so later writes to it show
     * in the photo.
     */
    private final IDPhotoAnnotationView view;
    private final IDPhotosPb$AnnotationSavePb savePb;
    private final Bitmap bitmap;
    private final BackgroundColor backgroundColor;
    private final ArrayList<TextElement> textElements;
    private final float[] matrixValues;
    private final RectF positionRectF;

    public ApplyAnnotationSave(IDPhotoAnnotationView view, IDPhotosPb$AnnotationSavePb savePb, Bitmap bitmap, BackgroundColor backgroundColor,
                               ArrayList<TextElement> textElements, float[] matrixValues, RectF positionRectF) {
        this.view = view;
        this.savePb = savePb;
        this.bitmap = bitmap;
        this.backgroundColor = backgroundColor;
        this.textElements = textElements;
        this.matrixValues = matrixValues;
        this.positionRectF = positionRectF;
    }

    @Override
    public void run() {
        AnnotationIDPhoto photo = view.annotationPhoto;
        if (photo != null) {
            photo.setPortrait(bitmap, false);
            photo.backgroundColor = backgroundColor;
            photo.frameColor = savePb.getBorderColor();
            photo.borderWidth = savePb.getBorderSize();
            // Clearing before addAll replaces the elements instead of appending them, so applying
            // the same draft twice does not duplicate text.
            photo.textElements.clear();
            photo.textElements.addAll(textElements);
            photo.matrixValues = matrixValues;
            // set copies the coordinates into the photo's existing rectangle, so positionRectF
            // stays a separate object.
            photo.sourceBounds.set(positionRectF);
            // A default draft shows the photo's own label in textColor. Any other draft shows its
            // saved text in darkColor.
            if (savePb.getIsDefault()) {
                photo.text = photo.label;
                photo.textPaint.setColor(photo.textColor);
            } else {
                photo.text = savePb.getText();
                photo.textPaint.setColor(photo.darkColor);
            }
            // Generated protobuf getters return the shared default instance when a sub-message is
            // unset, so a reference comparison detects a missing cloth. When the cloth is absent,
            // the photo keeps whatever clothElement it already had instead of clearing it.
            if (savePb.getCloth() != IDPhotosPb$ClothElementPb.getDefaultInstance()) {
                photo.clothElement = new ClothElement(savePb.getCloth());
            }
            if (savePb.getEraserLayer() != IDPhotosPb$EraserLayerPb.getDefaultInstance()) {
                photo.eraserLayer = new EraserLayer(savePb.getEraserLayer());
            }
        }
        // This runs even without a photo, so the view is always laid out and redrawn after an
        // apply.
        view.requestLayout();
        view.invalidate();
        if (view.decodePbFileListener != null) {
            view.decodePbFileListener.onDecodePbFile(savePb);
        }
    }
}
