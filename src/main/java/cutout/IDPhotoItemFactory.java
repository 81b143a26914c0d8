package cutout;

import android.graphics.Bitmap;

import com.fenvaro.cutout.model.CutoutParameter;

import solsarex.CutoutCallback;

/**
 * Base of a cut-out dialog's result listener: onSaved receives the saved cut-out and its session
 * settings, onPreview a preview, onClosed the dialog's close.
 */
public abstract class IDPhotoItemFactory implements CutoutCallback {
    public abstract void onSaved(Bitmap bitmap, CutoutParameter parameter);

    public abstract void onPreview(Bitmap bitmap, CutoutParameter parameter);

    public abstract void onClosed();

    @Override
    public void onCutoutSaved(Bitmap bitmap, CutoutParameter parameter) {
        onSaved(bitmap, parameter);
    }

    @Override
    public void onCutoutPreview(Bitmap bitmap, CutoutParameter parameter) {
        onPreview(bitmap, parameter);
    }

    @Override
    public void onCutoutDestroyed() {
        onClosed();
    }

    @Override
    public void onCutoutCancel() {
    }

    @Override
    public void onCutoutResult(Bitmap bitmap, CutoutParameter parameter) {
        onSaved(bitmap, parameter);
    }

    @Override
    public void onCutoutReset() {
    }

    @Override
    public void onCutoutStart() {
    }
}
