package ui;

import android.view.ScaleGestureDetector;

import com.fenvaro.photos.id.common.widgets.TrimIDPhoto;

/**
 * Pinch zoom of the photo trim view: the photo scales about the pinch focus; a step that would
 * leave part of the crop frame outside the photo is undone.
 */
public final class PhotoStorageConfig extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TrimIDPhoto photo;

    public PhotoStorageConfig(TrimIDPhoto photo) {
        this.photo = photo;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        photo.imageMatrix.postScale(factor, factor, focusX, focusY);
        photo.updateCropPath();
        if (photo.isCropOutOfBounds()) {
            photo.imageMatrix.postScale(1f / factor, 1f / factor, focusX, focusY);
            photo.updateCropPath();
        }
        photo.lastFocusX = focusX;
        photo.lastFocusY = focusY;
        photo.lastScale = factor;
        if (photo.view != null) {
            photo.view.postInvalidate();
        }
        return true;
    }
}
