/*
 * The coroutine body that deletes the three store entries LoadPortraitJob reads, so a later load
 * finds no bytes and returns null.
 */
package app.cloth;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that removes the stored portrait. */
public final class ClearPortraitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PortraitViewModel viewModel;

    public ClearPortraitJob(PortraitViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch gets a fresh instance with the same view model, so every run has its own
        // coroutine state.
        return new ClearPortraitJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ClearPortraitJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in when the coroutine resumes. This body has no suspension
        // point, so it runs to the end in one call.
        ResultKt.throwOnFailure(obj);
        // All three keys are removed, so a stale width or height cannot be paired with newly
        // stored bytes.
        this.viewModel.store.remove("key_portrait_bytes");
        this.viewModel.store.remove("key_portrait_width");
        this.viewModel.store.remove("key_portrait_height");
        return Unit.INSTANCE;
    }
}
