package cutout;

import android.graphics.Bitmap;

import com.fenvaro.cutout.model.CutoutParameter;

import solsarex.CutoutCallback;

/**
 * Base of a cut-out dialog's result listener: h receives the saved cut-out and its session
 * settings, k a preview, p the dialog's close.
 */
public abstract class IDPhotoItemFactory implements CutoutCallback {
    public abstract void h(Bitmap bitmap, CutoutParameter parameter);

    public abstract void k(Bitmap bitmap, CutoutParameter parameter);

    public abstract void p();

    @Override
    public void onCutoutSaved(Bitmap bitmap, CutoutParameter parameter) {
        h(bitmap, parameter);
    }

    @Override
    public void onCutoutPreview(Bitmap bitmap, CutoutParameter parameter) {
        k(bitmap, parameter);
    }

    @Override
    public void onCutoutDestroyed() {
        p();
    }

    @Override
    public void onCutoutCancel() {
    }

    @Override
    public void onCutoutResult(Bitmap bitmap, CutoutParameter parameter) {
        h(bitmap, parameter);
    }

    @Override
    public void onCutoutReset() {
    }

    @Override
    public void onCutoutStart() {
    }
}
