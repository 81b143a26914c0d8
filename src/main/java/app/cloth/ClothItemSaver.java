/*
 * Coroutine callback that receives a work Result for one cloth item. Only when that result's
 * status is SUCCEEDED does it set the item's storage status to 3 and ask the AutoClothViewModel to
 * select the item; every other status is ignored.
 */
package app.cloth;

import com.fenvaro.photos.id.common.data.clothes.ClothItem;

import continuation.Continuation;
import core.ResultKt;
import core.Unit;
import functions.AdCompletionListener;
import suspending.SuspendLambda;
import work.Result;
import work.Status;

public final class ClothItemSaver extends SuspendLambda implements AdCompletionListener {
    public Object result;
    public final AutoClothViewModel callback;
    public final ClothItem clothItem;

    public ClothItemSaver(Continuation continuation, ClothItem clothItem, AutoClothViewModel callback) {
        super(2, continuation);
        this.clothItem = clothItem;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each invocation gets its own instance carrying the same item and view model, with obj
        // kept as the result to inspect.
        ClothItemSaver saver = new ClothItemSaver(continuation, this.clothItem, this.callback);
        saver.result = obj;
        return saver;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Result value = (Result) obj;
        ((ClothItemSaver) create((Continuation) continuation, value)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (((Result) this.result).status == Status.SUCCEEDED) {
            // The status is set before selectCloth, so the view model already sees the updated
            // item.
            this.clothItem.setStorageStatus(3);
            this.callback.selectCloth(this.clothItem);
        }
        return Unit.INSTANCE;
    }
}
