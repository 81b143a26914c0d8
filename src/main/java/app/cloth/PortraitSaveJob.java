/*
 * Coroutine body that stores a portrait as raw pixels. It first recycles the previous portrait
 * handed over by PortraitViewModel.setPortrait. Then, unless the new bitmap is already recycled,
 * it copies the pixels into a byte array and writes the bytes, width and height to the view
 * model's MMKV store under three keys. A static lock runs one save at a time, so two jobs never
 * interleave their writes.
 */
package app.cloth;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PortraitSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap previousPortrait;
    public final Bitmap portrait;
    public final PortraitViewModel viewModel;
    /**
     * Shared by every instance, so saves launched from different view models are serialised too.
     */
    private static final Object SAVE_LOCK = new Object();

    public PortraitSaveJob(Bitmap previous, Bitmap portrait, PortraitViewModel portraitViewModel, Continuation continuation) {
        super(2, continuation);
        this.previousPortrait = previous;
        this.portrait = portrait;
        this.viewModel = portraitViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PortraitSaveJob(this.previousPortrait, this.portrait, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ((PortraitSaveJob) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        synchronized (SAVE_LOCK) {
            Bitmap previousPortrait = this.previousPortrait;
            // previousPortrait is null when nothing was set before; the recycled check avoids
            // recycling twice.
            if (previousPortrait != null && !previousPortrait.isRecycled()) {
                previousPortrait.recycle();
            }
            Bitmap bitmap = this.portrait;
            // A portrait recycled before the job runs is skipped, leaving the stored data as it
            // was.
            if (!bitmap.isRecycled()) {
                // Four bytes per pixel: a 600×800 bitmap needs 600 × 800 × 4 = 1,920,000 bytes.
                // copyPixelsToBuffer throws if the buffer is smaller than the bitmap's pixel data.
                int length = bitmap.getWidth() * bitmap.getHeight() * 4;
                ByteBuffer allocate = ByteBuffer.allocate(length);
                bitmap.copyPixelsToBuffer(allocate);
                ((Buffer) allocate).rewind();
                byte[] bytes = new byte[length];
                allocate.get(bytes);
                PortraitViewModel portraitViewModel = this.viewModel;
                portraitViewModel.store.encode("key_portrait_bytes", bytes);
                // The raw bytes carry no size, so width and height are stored alongside them to
                // rebuild the bitmap.
                portraitViewModel.store.putInt("key_portrait_width", bitmap.getWidth());
                portraitViewModel.store.putInt("key_portrait_height", bitmap.getHeight());
            }
        }
        return Unit.INSTANCE;
    }
}
