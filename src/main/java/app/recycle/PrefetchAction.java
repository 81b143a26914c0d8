/*
 * A suspend lambda in SuspendLambda form. invoke makes a fresh copy through create and runs it,
 * and invokeSuspend uses label to tell a start from a resume. The view is inflated on whatever
 * dispatcher launches the lambda and then pooled on the main thread.
 */
package app.recycle;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Coroutine body that inflates one item view of the given layout off the main thread, then hands
 * it to PoolFillAction on the main thread to be pooled.
 */
public final class PrefetchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ViewPrefetcher prefetcher;
    public final int layoutId;
    public final int itemType;
    private int label;

    public PrefetchAction(ViewPrefetcher prefetcher, int layoutId, int itemType, Continuation continuation) {
        super(2, continuation);
        this.prefetcher = prefetcher;
        this.layoutId = layoutId;
        this.itemType = itemType;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on its own copy, so label starts at 0 for every run.
        return ((PrefetchAction) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PrefetchAction(prefetcher, layoutId, itemType, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // With a null parent, the layout's root view gets no layout params from the XML.
                View view = prefetcher.inflater.inflate(layoutId, null, false);
                // label moves to 1 before the call, so a resume after suspending enters case 1 and
                // does not inflate again.
                label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), new PoolFillAction(prefetcher, view, itemType, null), this) == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                // A failure from PoolFillAction's main-thread step arrives here as the result and
                // is rethrown.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
