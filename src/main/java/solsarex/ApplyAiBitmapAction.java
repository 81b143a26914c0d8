/*
 * Coroutine body that hands a finished AI bitmap to a SolsaRexDialogFragment: it stores it in
 * aiBitmap, passes it to the fragment's MySolsaRexView, refreshes the cutout state and sets
 * aiLoading to true. invoke creates a copy bound to the continuation and runs the body
 * immediately; it never suspends. RefreshListAction reads the same aiBitmap and aiLoading fields.
 */
package solsarex;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.aicutoutlib.view.MySolsaRexView;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyAiBitmapAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SolsaRexDialogFragment fragment;
    public final Bitmap bitmap;

    public ApplyAiBitmapAction(SolsaRexDialogFragment fragment, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ApplyAiBitmapAction action = (ApplyAiBitmapAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyAiBitmapAction(this.fragment, this.bitmap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // aiBitmap is assigned before the view check, so it is kept even when mSolsaRexView is not
        // yet set and the method throws.
        this.fragment.aiBitmap = this.bitmap;
        MySolsaRexView solsaRexView = this.fragment.mSolsaRexView;
        if (solsaRexView != null) {
            solsaRexView.setAiBitmap(this.fragment.aiBitmap);
            SolsaRexDialogFragment.updateCutoutState(this.fragment);
            this.fragment.aiLoading = true;
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSolsaRexView");
        throw null;
    }
}
