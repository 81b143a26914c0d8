/*
 * Carries a kind code and up to three captured objects, so that many unrelated deferred actions
 * can share one Runnable type. run casts first, second and third to the types its branch expects,
 * so callers must pass objects that match the kind; a mismatch surfaces as ClassCastException only
 * when the task runs. The branches cover camera capture processing, swapping LiveData observers,
 * finishing work containers, loading remote config, handing a surface to a preview, resolving
 * completer-backed futures, cleaning up fragment effects, and UI feedback after a save.
 */
package app.capture;

import android.app.Application;
import android.content.Context;

import kotlin.jvm.functions.Function0;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.Toast;

import com.fenvaro.photos.id.common.pb.IDPhotosPb$SpecificSavePb;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.google.android.gms.internal.measurement.a2_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Runs one of several small deferred actions, selected by {@link #kind}. */
public final class DispatchRunnable2 implements Runnable {

    /**
     * Fixed per instance, and the only thing that chooses the branch in run.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Shortcut for kind 9 that takes the cancel flag, the completer to resolve and the producer
     * whose result fills it.
     */
    public DispatchRunnable2(AtomicBoolean cancelled, futures.Completer completer, Function0 producer) {
        this.kind = 9;
        this.first = cancelled;
        this.second = completer;
        this.third = (kotlin.jvm.internal.Lambda) producer;
    }

    public DispatchRunnable2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 3 to 19 have their own branch, and every other value falls
        // to the default branch.
        switch (this.kind) {
            case 0:
                imaging.ProcessingRequest processingRequest = (imaging.ProcessingRequest) this.second;
                com.google.android.material.internal.b_2 delegate = (com.google.android.material.internal.b_2) this.third;
                ((CaptureUseCase) this.first).process(processingRequest, delegate);
                break;
            case 1:
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.MutableLiveData) ((model.ValueHolder) this.first).value;
                androidx.lifecycle.Observer previousObserver = (androidx.lifecycle.Observer) this.second;
                // Removing the previous observer first stops the LiveData from holding two
                // observers that would both receive every update.
                if (previousObserver != null) {
                    liveData.removeObserver(previousObserver);
                }
                liveData.observeForever((androidx.lifecycle.Observer) this.third);
                break;
            case 5:
                ((model.ResourceHolder) this.first).update((loading.ResourceItem) this.second, (Map.Entry) this.third);
                break;
            case 10:
                worker.ContainerRegistry registry = (worker.ContainerRegistry) this.first;
                futures.CancellableTask task = (futures.CancellableTask) this.second;
                worker.ContainerEntry entry = (worker.ContainerEntry) this.third;
                registry.getClass();
                // If get is interrupted or the future failed, reschedule stays true, so listeners
                // are told to reschedule.
                boolean reschedule = true;
                try {
                    reschedule = ((Boolean) task.future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException ignored) {
                }
                synchronized (registry.lock) {
                    model.WorkId workId = helpers.BitmapUtils.toWorkId(entry.spec);
                    String id = workId.id;
                    worker.ContainerEntry current = registry.find(id);
                    // The entry is removed only if it is still the one registered under this id,
                    // so a newer entry for the same work id is left in place.
                    if (current == entry) {
                        registry.remove(id);
                    }
                    util.Logger logger = util.Logger.get();
                    String tag = worker.ContainerRegistry.TAG;
                    StringBuilder sb = new StringBuilder();
                    sb.append(worker.ContainerRegistry.class.getSimpleName());
                    sb.append(" ");
                    sb.append(id);
                    sb.append(" executed; reschedule = ");
                    sb.append(reschedule);
                    logger.debug(tag, sb.toString());
                    // Listeners are called while the registry lock is still held, so each one sees
                    // the entry already removed.
                    Iterator it = registry.listeners.iterator();
                    while (it.hasNext()) {
                        ((worker.ExecutionListener) it.next()).onExecuted(workId, reschedule);
                    }
                }
                break;
            case 11:
                ((worker.ContainerRegistry) ((model.ValueHolder) this.first).value).start((worker.StartToken) this.second, (model.ResourceHolder) this.third);
                break;
            case 3:
                Application application = (Application) this.second;
                String basePath = (String) this.first;
                // The local gift.xml, dialog.xml and EQ.xml under basePath are parsed only while
                // this flag is false. Any failure, such as a missing file, is printed, and the
                // remote fetches below still run.
                if (!a2_2.g) {
                    try {
                        try (FileInputStream fileInputStream = new FileInputStream(new File(basePath + "/gift.xml"))) {
                            a2_2.m = new parsing.XmlConfigParser(application.getApplicationContext(), 1, 6).parse(fileInputStream);
                        }
                        try (FileInputStream fileInputStream2 = new FileInputStream(new File(basePath + "/dialog.xml"))) {
                            a2_2.n = new parsing.XmlConfigParser(application.getApplicationContext(), 0, 6).parse(fileInputStream2);
                        }
                        try (FileInputStream fileInputStream3 = new FileInputStream(new File(basePath + "/EQ.xml"))) {
                            new parsing.XmlConfigParser(application.getApplicationContext(), 2, 6).parse(fileInputStream3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Three fetch tasks then request remote copies, each on its own new cached thread
                // pool. The gift task reports to the callback held in third, while the dialog and
                // EQ tasks use result handlers 0 and 1.
                fetch.GiftFetchTask giftTask = new fetch.GiftFetchTask(application, basePath, a2_2.d, (fetch.GiftCallback) this.third);
                fetch.ConfigFetchTask dialogTask = new fetch.ConfigFetchTask(application, basePath, a2_2.d, "/dialog.xml", 0, new fetch.ResultHandler(0));
                fetch.ConfigFetchTask eqTask = new fetch.ConfigFetchTask(application, basePath, a2_2.d, "/EQ.xml", 2, new fetch.ResultHandler(1));
                giftTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{a2_2.a_3 + a2_2.c});
                dialogTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{Strings.appendAll(a2_2.f, "/DialogApp.xml", new StringBuilder().append(a2_2.a_3).append("V3"))});
                eqTask.executeOnExecutor(Executors.newCachedThreadPool(), new String[]{a2_2.a_3.concat("V3/EQ.xml")});
                break;
            case 4:
                // Kinds 4 and 6 choose between two runnables using a flag read at run time: second
                // runs when the flag is set, third otherwise.
                if (((loading.LoadingController) this.first).active) {
                    ((Runnable) this.second).run();
                    break;
                } else {
                    ((Runnable) this.third).run();
                    break;
                }
            case 6:
                if (((status.StatusController) this.first).enabled) {
                    ((Runnable) this.second).run();
                    break;
                } else {
                    ((Runnable) this.third).run();
                    break;
                }
            case 7:
                preview.SurfaceHolderCallback surfaceCallback = ((preview.SurfaceViewPreview) this.first).surfaceCallback;
                // Any pending surface work is cancelled before the new request is handled.
                surfaceCallback.cancelPending();
                SurfaceRequestTask request = (SurfaceRequestTask) this.second;
                boolean invalidatePending = surfaceCallback.invalidatePending;
                // If an invalidation is pending, the request is used up without a surface: it is
                // marked unused, its completer is set to null, and the flag is cleared so that the
                // next request is served normally.
                if (invalidatePending) {
                    surfaceCallback.invalidatePending = false;
                    request.markUnused();
                    request.completer.set(null);
                } else {
                    surfaceCallback.request = request;
                    surfaceCallback.releaseListener = (reactive.Disposable) this.third;
                    Size size = request.size;
                    surfaceCallback.targetSize = size;
                    surfaceCallback.surfaceProvided = false;
                    // When no surface can be provided yet, the holder's fixed size is set to the
                    // requested width and height, for example 1280x720, so that a matching surface
                    // gets created.
                    if (!surfaceCallback.tryProvideSurface()) {
                        logging.Log2.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceCallback.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
                break;
            case 8:
                futures.Completer completer = (futures.Completer) this.second;
                Function0 producer = (Function0) this.third;
                // If the cancel flag is already set, the completer is left untouched. Otherwise
                // the producer's value, or the throwable it raises, resolves the completer, so a
                // failing producer never escapes run.
                if (!((AtomicBoolean) this.first).get()) {
                    try {
                        completer.set(producer.invoke());
                        break;
                    } catch (Throwable th2) {
                        completer.setException(th2);
                        break;
                    }
                }
                break;
            case 9:
                futures.Completer completer2 = (futures.Completer) this.second;
                kotlin.jvm.internal.Lambda lambda = (kotlin.jvm.internal.Lambda) this.third;
                // Same as kind 8, but the producer arrives as the Lambda stored by the
                // three-argument constructor.
                if (!((AtomicBoolean) this.first).get()) {
                    try {
                        completer2.set(((Function0) lambda).invoke());
                        break;
                    } catch (Throwable th3) {
                        completer2.setException(th3);
                        break;
                    }
                }
                break;
            case 12:
                ArrayList operations = (ArrayList) this.first;
                androidx.fragment.app.l0_2 operation = (androidx.fragment.app.l0_2) this.second;
                androidx.fragment.app.h controller = (androidx.fragment.app.h) this.third;
                intrinsics.Checks.requireParam(controller, "this$0");
                // The final state is applied only to an operation still in the list, and that
                // operation is removed first, so a second run for the same operation does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.c.Q0;
                    int finalState = operation.a;
                    intrinsics.Checks.requireValue(view, "view");
                    util.ViewStateApplier.apply(view, finalState);
                    break;
                }
                break;
            case 13:
                androidx.fragment.app.h effectsController = (androidx.fragment.app.h) this.first;
                intrinsics.Checks.requireParam(effectsController, "this$0");
                effects.SpecialEffect effect = (androidx.fragment.app.d_2) this.third;
                intrinsics.Checks.requireParam(effect, "$animationInfo");
                // The container ends the view transition before the effect is marked complete.
                effectsController.a.endViewTransition((View) this.second);
                effect.complete();
                break;
            case 14:
                IDPhotoChangeBgView changeBgView = (IDPhotoChangeBgView) this.first;
                app.decode.OnDecodePbFileListener decodeListener = changeBgView.decodeListener;
                if (decodeListener != null) {
                    decodeListener.onDecodePbFile((IDPhotosPb$SpecificSavePb) this.second);
                }
                // A layout pass is requested only when both the held photo and the passed bitmap
                // are non-null.
                if (changeBgView.idPhoto != null && ((Bitmap) this.third) != null) {
                    changeBgView.requestLayout();
                    break;
                }
                break;
            case 15:
                preview.CallbackRegistry callbackRegistry = ((pipeline.CameraControlHandle) this.first).callbackRegistry;
                ((HashSet) callbackRegistry.callbacks).add((core.CaptureCallback) this.third);
                ((ArrayMap) callbackRegistry.executors).put((core.CaptureCallback) this.third, (Executor) this.second);
                break;
            case 16:
                pipeline.ScreenFlashTask screenFlashTask = (pipeline.ScreenFlashTask) this.first;
                screenFlashTask.getClass();
                logging.Log2.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                long currentTimeMillis = System.currentTimeMillis();
                // The flash frame expires three seconds after now, so a frame submitted at 10,000
                // ms expires at 13,000 ms. The completer is set right after submitting, without
                // waiting for the flash.
                long expirationTime = TimeUnit.SECONDS.toMillis(3L) + currentTimeMillis;
                screenFlashTask.frameSink.submitFrame(expirationTime, (flash.Startable) ((AtomicReference) this.second).get());
                ((futures.Completer) this.third).set(null);
                break;
            case 17:
                callbacks.SessionCallbackAdapter sessionCallback = (callbacks.SessionCallbackAdapter) this.first;
                sessionCallback.delegate.onSurfacePrepared((CameraCaptureSession) this.second, (Surface) this.third);
                break;
            case 18:
                monitor.RequestMonitor requestMonitor = (monitor.RequestMonitor) this.first;
                requestMonitor.getClass();
                Log.d("RequestMonitor", "RequestListener " + ((pipeline.RequestListener) this.second) + " done " + requestMonitor);
                // The finished task is dropped from the pending set only after the log line is
                // written.
                requestMonitor.pending.remove((futures.CancellableTask) this.third);
                break;
            case 19:
                AnnotationFragment annotationFragment = (AnnotationFragment) this.first;
                annotationFragment.getClass();
                ((app.clothes.editor.TaskWrapper) this.second).dismissDialog();
                Context activity = (Context) this.third;
                // Shows a short toast from a string resource once the task's dialog has been
                // dismissed.
                Toast.makeText(activity, 2131952540, 0).show();
                break;
            default:
                // Handles every kind without its own case, including 2 and any value above 19, and
                // expects first to be a poster that wraps the trim fragment.
                app.idphoto3.FragmentPoster fragmentPoster = (app.idphoto3.FragmentPoster) this.first;
                PhotoTrimFragment photoTrimFragment = (PhotoTrimFragment) fragmentPoster.fragment;
                // The saving flag is cleared before the dialog is dismissed and the short toast is
                // shown.
                photoTrimFragment.isSaving = false;
                ((app.clothes.editor.TaskWrapper) this.second).dismissDialog();
                Context trimActivity = (Context) this.third;
                Toast.makeText(trimActivity, 2131952540, 0).show();
                break;
        }
    }
}
