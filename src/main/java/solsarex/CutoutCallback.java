package solsarex;

import android.graphics.Bitmap;

import com.fenvaro.cutout.model.CutoutParameter;

/**
 * Receives cutout events: start, live preview, final result, save, reset, cancel and close.
 */
public interface CutoutCallback {
    void onCutoutCancel();

    void onCutoutPreview(Bitmap bitmap, CutoutParameter cutoutParameter);

    void onCutoutResult(Bitmap bitmap, CutoutParameter cutoutParameter);

    void onCutoutReset();

    void onCutoutStart();

    default void onCutoutSaved(Bitmap bitmap, CutoutParameter cutoutParameter) {
    }

    default void onCutoutDestroyed() {
    }
}
