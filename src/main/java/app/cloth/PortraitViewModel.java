/*
 * Keeps the current portrait bitmap and persists it. setPortrait swaps in a new bitmap and
 * launches a PortraitSaveJob, which recycles the old one and writes the new pixels to the default
 * MMKV store. loadPortrait reads the portrait back on the IO dispatcher. A static counter guarded
 * by SAVES tracks saves in flight across all instances, and awaitSaves blocks until it reaches
 * zero. onCleared recycles the bitmaps, deferring the current one until its save ends, and then
 * clears the stored portrait.
 */
package app.cloth;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.tencent.mmkv.MMKV;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class PortraitViewModel extends AndroidViewModel {
    public final MMKV store = MMKV.defaultMMKV();
    public Bitmap lastPortrait;
    public Bitmap portrait;
    private Job saveJob;

    public PortraitViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final Object loadPortrait(kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        // Suspends the caller while LoadPortraitJob runs on IO, then resumes with its Bitmap.
        return BuildersKt.withContext(Dispatchers.getIO(), new LoadPortraitJob(this, null), continuation);
    }

    public final void setPortrait(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "portrait");
        // The replaced bitmap goes to the save job, which recycles it, so a bitmap must not be
        // used once a newer one has been passed here.
        Bitmap portrait = this.portrait;
        this.portrait = bitmap;
        synchronized (SAVES) {
            // The count rises before the launch, so awaitSaves cannot see zero in the gap before
            // the job starts.
            savesPending++;
        }
        Job job = BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new PortraitSaveJob(portrait, bitmap, this, null));
        // Only the latest job is kept, and onCleared waits on that one alone.
        saveJob = job;
        // The handler runs on success, failure or cancellation alike, so every increment is
        // matched by one decrement and waiting threads are woken.
        job.invokeOnCompletion(cause -> {
                    synchronized (SAVES) {
                        savesPending--;
                        SAVES.notifyAll();
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * Saves still writing the store, from any screen's view model. The next screen loads the
     * portrait as soon as it opens, so a load waits for them and reads the portrait set last.
     */
    private static final Object SAVES = new Object();
    private static int savesPending;

    /**
     * Blocks the calling thread itself. The loop re-checks the count after every wake, so spurious
     * wakeups and saves started meanwhile keep it waiting.
     */
    static void awaitSaves() throws InterruptedException {
        synchronized (SAVES) {
            while (savesPending > 0) SAVES.wait();
        }
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        Bitmap portrait = this.portrait;
        this.portrait = null;
        Job saveJob = this.saveJob;
        if (portrait != null && saveJob != null) {
            // Recycling waits for the save so the job's pixel copy never reads a recycled bitmap;
            // without a save job, the bitmap is recycled at once.
            saveJob.invokeOnCompletion(cause -> {
                if (!portrait.isRecycled()) portrait.recycle();
                return Unit.INSTANCE;
            });
        } else if (portrait != null && !portrait.isRecycled()) {
            portrait.recycle();
        }
        Bitmap lastPortrait = this.lastPortrait;
        this.lastPortrait = null;
        if (lastPortrait != null && !lastPortrait.isRecycled()) {
            lastPortrait.recycle();
        }
        // viewModelScope is already cancelled here, so the stored portrait is cleared outside it.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearPortraitJob(this, null));
    }
}
