/*
 * Rebuilds the portrait bitmap from the three store entries that ClearPortraitJob deletes. It
 * first waits for pending saves, then checks the stored size against the bytes, and finally caches
 * the bitmap on the view model and returns it as the coroutine's result.
 */
package app.cloth;

import android.graphics.Bitmap;
import java.nio.ByteBuffer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Coroutine body that rebuilds the stored portrait from its raw pixels and size, or gives null; it reads once the saves under way have written. */
public final class LoadPortraitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PortraitViewModel viewModel;

    public LoadPortraitJob(PortraitViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPortraitJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LoadPortraitJob) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        try {
            // awaitSaves blocks the thread instead of suspending it. An interrupt ends the load
            // with null and caches nothing.
            PortraitViewModel.awaitSaves();
        } catch (InterruptedException e) {
            return null;
        }
        byte[] bytes = this.viewModel.store.decodeBytes("key_portrait_bytes");
        int width = this.viewModel.store.getInt("key_portrait_width", 0);
        int height = this.viewModel.store.getInt("key_portrait_height", 0);
        // The byte count must match ARGB_8888 exactly: 300x400 needs 480,000 bytes. A missing size
        // (default 0) or any mismatch gives null and leaves viewModel.portrait as it was.
        if (bytes == null || width <= 0 || height <= 0 || bytes.length != width * height * 4) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // copyPixelsFromBuffer reads the bytes in the bitmap's own pixel layout, so they must have
        // been stored in that layout.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bytes));
        // The bitmap is cached before returning, so later readers of portrait get the same bitmap.
        this.viewModel.portrait = bitmap;
        return bitmap;
    }
}
