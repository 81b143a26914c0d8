/*
 * Coroutine body that refreshes a SolsaRexDialogFragment's category list from its shapeGroups and
 * then restarts the cutout flow. It cancels pending handler message 2, then takes one of three
 * paths. It resets; or it starts SolsaRexLoader on the default dispatcher when AI segmentation is
 * on but no aiBitmap exists; or it schedules message 1 after 100 ms when the bitmap is already
 * there. invoke runs the body at once and never suspends.
 */
package solsarex;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwnerKt;

import app.cutout.shape.CategoryAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RefreshListAction extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SolsaRexDialogFragment fragment;

    public RefreshListAction(SolsaRexDialogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        RefreshListAction action = (RefreshListAction) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshListAction(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        CategoryAdapter titleAdapter = this.fragment.titleAdapter;
        // titleAdapter must be set before this runs, or this check fails; a null shapeGroups
        // leaves the adapter's current items untouched.
        Intrinsics.checkNotNull(titleAdapter);
        SolsaRexDialogFragment solsaRexDialogFragment = this.fragment;
        ArrayList list = solsaRexDialogFragment.shapeGroups;
        if (list != null) {
            ArrayList arrayList = titleAdapter.items;
            arrayList.clear();
            arrayList.addAll(list);
            titleAdapter.notifyDataSetChanged();
        }
        Handler handler = solsaRexDialogFragment.handler;
        if (handler != null) {
            handler.removeMessages(2);
        }
        if (!solsaRexDialogFragment.useAiSegment) {
            solsaRexDialogFragment.resetSolsaRex();
        } else if (solsaRexDialogFragment.aiBitmap == null) {
            // aiLoading is cleared while SolsaRexLoader works; ApplyAiBitmapAction is one place
            // that sets it back to true along with a new bitmap.
            solsaRexDialogFragment.aiLoading = false;
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(solsaRexDialogFragment), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SolsaRexLoader(solsaRexDialogFragment, null));
        } else {
            Handler handler2 = solsaRexDialogFragment.handler;
            // Without a handler nothing is scheduled and aiLoading keeps its old value.
            if (handler2 != null) {
                solsaRexDialogFragment.aiLoading = true;
                handler2.sendEmptyMessageDelayed(1, 100L);
            }
        }
        return Unit.INSTANCE;
    }
}
