package solsarex;

import Ma.x_2;

import Sa.j_2;

import android.graphics.Bitmap;

import bb.i_2;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;

import uc.u_2;

/**
 * Coroutine body that makes the given bitmap the fragment's AI bitmap and pushes it into the
 * cutout view.
 */
public final class ApplyAiBitmapAction extends j_2 implements ab.c_2 {
    public final SolsaRexDialogFragment fragment;
    public final Bitmap bitmap;

    public ApplyAiBitmapAction(SolsaRexDialogFragment fragment, Bitmap bitmap, Qa.c_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    /**
     * Builds a fresh copy bound to the continuation through p and runs it at once, so this
     * instance's state is never reused.
     */
    @Override
    public final Object f(Object obj, Object obj2) {
        u_2 coroutineScope = (u_2) obj;
        Qa.c_2 continuation = (Qa.c_2) obj2;
        ApplyAiBitmapAction action = (ApplyAiBitmapAction) p(continuation, coroutineScope);
        x_2 unit = x_2.a;
        action.r(unit);
        return unit;
    }

    @Override
    public final Qa.c_2 p(Qa.c_2 continuation, Object obj) {
        return new ApplyAiBitmapAction(this.fragment, this.bitmap, continuation);
    }

    @Override
    public final Object r(Object obj) {
        Ma.a_2.d(obj);
        // The field is assigned even when the view turns out to be null.
        this.fragment.aiBitmap = this.bitmap;
        MySolsaRexView solsaRexView = this.fragment.mSolsaRexView;
        // aiLoading becomes true only after the view holds the bitmap and the cutout state is
        // updated. A null view ends in a throw.
        if (solsaRexView != null) {
            solsaRexView.setAiBitmap(this.fragment.aiBitmap);
            SolsaRexDialogFragment.updateCutoutState(this.fragment);
            this.fragment.aiLoading = true;
            return x_2.a;
        }
        i_2.i("mSolsaRexView");
        throw null;
    }
}
