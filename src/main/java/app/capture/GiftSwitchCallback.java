/*
 * A single class implements many callback interfaces, and each instance serves the role picked by
 * the integer kind given at construction. The target field holds the object the callback acts on,
 * and each call casts target to the type its branch expects. Methods that switch on kind choose a
 * branch per value. The other methods ignore kind and assume target already has the type they cast
 * to, so a mismatched kind and target pairing fails with a ClassCastException only when the
 * callback fires. The roles cover camera shutdown and future completers, image and frame delivery,
 * window insets, image loading into views, report upload and task chaining, and content committed
 * from an input method.
 */
package app.capture;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import adevents.NativeAdHolder;
import adresults.AdSink;
import app.ads.view.PaidEventCallback;
import app.holder.CompletionSink;
import app.ui.FaceDetectorObserver;
import appcore.AppInstance;
import appset.AppSetIdStore;
import cameras.CameraRegistry;
import captureflow.CaptureError;
import captureflow.StateHolder;
import cct.UploadBackend;
import components.InstanceFactory;
import components.QualifiedKey;
import core.CameraHandle;
import core.ImageAvailableListener;
import core.ImageSource;
import core.SendResult;
import crash.CrashLogger;
import crash.NativeBridge;
import encoding.EncodeFailure;
import futureadapter.FutureAdapters;
import futures.CancellableTask;
import futures.CompleterAttacher;
import futures.FutureCompleter;
import futureutil.AsyncTransform;
import futureutil.DoneFuture;
import geometry.EdgeInsets;
import giftui.IconHolder;
import handlers.ResultHandler;
import imageload.BitmapLoadListener;
import imageload.IconLoadListener;
import imageload.ItemInfo;
import inputcontent.ContentInfoImpl;
import installs.FontTypefaceFactory;
import installs.InstallationsService;
import jsonenc.EncoderConfig;
import jsonenc.JsonStreamWriter;
import metrics.MetricsSource;
import payload.BatchRequest;
import payload.LogResponse;
import preview.TextureViewPreview;
import providers.DeferredHandler;
import providers.LazyValue;
import reports.QueuedReport;
import reports.ReportTask;
import sessions.SessionEvent;
import sessions.SessionEvents;
import support.TargetWrapper;
import surface.ClosableResource;
import surface.SettableResult;
import taskutil.TaskHelpers;
import tasks.Job;
import tasks.TaskContinuation;
import text.Encodings;
import transforms.FutureFunction;
import transport.PayloadTransformer;
import viewsupport.ContentBuilder;
import viewsupport.ContentPayload;
import viewsupport.InsetsListener;
import viewsupport.LegacyContentBuilder;
import viewsupport.ViewSupport;
import viewsupport.WindowInsetsWrapper;

import com.bumptech.glide.e_2;
import com.fenvaro.photos.gallery.simple.widget.FitSystemWindowLinearLayout;
import com.fenvaro.photos.gallery.simple.widget.SelectDetailFitSystemLayout;
import com.google.android.gms.internal.ads.jb_2;
import com.google.android.material.internal.s_2;
import com.google.android.play.core.appupdate.c_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.fenvaro.android.xmlparser.R;
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

/**
 * Shared callback implementation; {@code kind} selects which behaviour an instance performs
 * and {@code target} holds the object it acts on.
 */
public final class GiftSwitchCallback implements CompleterAttacher, FrameConsumer, ImageAvailableListener, InsetsListener, DeferredHandler, TaskContinuation, PaidEventCallback, AdSink, BitmapLoadListener, IconLoadListener, AsyncTransform, InstanceFactory, PayloadTransformer {
    /**
     * Chooses the branch in the methods that switch on it; a value that a given switch does not
     * match takes that switch's default branch.
     */
    public final int kind;
    /**
     * The object the callback works on; it is never null-checked before being cast, so it must be
     * set to the type the chosen kind expects.
     */
    public final Object target;

    public GiftSwitchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The item info is not stored; only the view is kept, as the target of the kind-22 icon role.
     */
    public GiftSwitchCallback(GiftSwitchView view, ItemInfo info) {
        this.kind = 22;
        this.target = view;
    }

    /**
     * A non-null bitmap is shown in the icon view with the chosen background. The switch animation
     * then starts whether or not a bitmap arrived, and giftIndex advances. The index grows while
     * it is below the gift count and is reset to 0 otherwise, so with three gifts it runs 0, 1, 2,
     * 3 and then back to 0.
     */
    @Override
    public void onIconLoaded(Bitmap bitmap) {

        GiftSwitchView target = ((GiftSwitchView)this.target);

        if (bitmap != null) {
            target.giftIconView.setImageBitmap(bitmap);
            target.giftBackgroundView.setImageResource(R.drawable.fenvaro_gift_btn_bg_choose);
        }
        target.startAnimation(target.switchAnimation);
        if (target.giftIndex < target.gifts.size()) {
            target.giftIndex++;
        } else {
            target.giftIndex = 0;
        }

    }

    /**
     * Turns the insets of type 2 into a bottom margin, computed as their bottom minus their top;
     * for example, bottom 48 and top 0 give a 48 px margin. Kind 4 adjusts the layout itself, and
     * any other kind adjusts that layout's bottomView. The insets are returned to the caller
     * unchanged.
     */
    @Override
    public WindowInsetsWrapper onInsets(View view, WindowInsetsWrapper arg) {
        switch (this.kind) {
            case 4: {

                int mode = FitSystemWindowLinearLayout.INSET_MODE;
                FitSystemWindowLinearLayout target = (FitSystemWindowLinearLayout) this.target;
                EdgeInsets navInsets = arg.impl.insetsOf(2);
                int bottomInset = navInsets.bottom - navInsets.top;
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                // Only margin-capable layout params can take the value; with any other params the
                // view is left as it is.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomInset;
                    // Setting the params again is what makes the view pick up the changed margin.
                    target.setLayoutParams(layoutParams);
                }
                return arg;

            }

            default: {

                int mode = SelectDetailFitSystemLayout.INSET_MODE;
                SelectDetailFitSystemLayout target = (SelectDetailFitSystemLayout) this.target;
                EdgeInsets navInsets = arg.impl.insetsOf(2);
                int bottomInset = navInsets.bottom - navInsets.top;
                View bottomView = target.bottomView;
                // A layout that has no bottom view is left untouched.
                if (bottomView != null) {
                    ViewGroup.LayoutParams layoutParams2 = bottomView.getLayoutParams();
                    if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams2).bottomMargin = bottomInset;
                        target.bottomView.setLayoutParams(layoutParams2);
                    }
                }
                return arg;

            }

        }
    }

    /**
     * Runs when the deferred native component becomes available. It logs at debug level when that
     * is enabled, then stores the provided component in the target's delegate so that later calls
     * reach it.
     */
    @Override
    public void onAvailable(LazyValue provider) {
        NativeBridge target = (NativeBridge) this.target;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        NativeBridge component = (NativeBridge) provider.get();
        target.delegate.set(component);
    }

    /**
     * Delegates to the wrapped function and casts its result to the future type that this
     * transform must return.
     */
    @Override
    public i8.b_2 apply(Object input) {
        return (i8.b_2) ((FutureFunction) this.target).applyTo(input);
    }

    /**
     * Encodes a session event as JSON text and returns its UTF-8 bytes, ready for the transport.
     */
    @Override
    public Object transform(Object arg) {
        SessionEvent session = (SessionEvent) arg;
        String jsonNew = SessionEvents.ENCODER.encode(session);
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        byte[] bytes = jsonNew.getBytes(Encodings.utf8);
        return bytes;
    }

    @Override
    public void onImageAvailable(ImageSource image) {
        switch (this.kind) {
            case 2: {

                ImageRelay target = (ImageRelay) this.target;
                // The lock guards only the counter update, and process runs after the lock is
                // released, so processing never holds it.
                synchronized (target.lock) {
                    target.imageCount++;
                }
                target.process(image);
                return;

            }

            default: {

                TargetWrapper target = (TargetWrapper) this.target;

                // A null latest image and an IllegalStateException from acquireLatest both become
                // the same capture error; in the second case the exception is kept as the cause.
                try {
                    CapturedImage latest = image.acquireLatest();
                    if (latest != null) {
                        target.onImage(latest);
                    } else {
                        // An error is reported only while a pending request exists, because its
                        // requestId is needed to build the CaptureError.
                        StateHolder state = (StateHolder) target.pending;
                        if (state != null) {
                            CaptureFailure imageCaptureError = new CaptureFailure("Failed to acquire latest image", null);
                            target.onError(new CaptureError(state.requestId, imageCaptureError));
                        }
                    }
                } catch (IllegalStateException e) {
                    StateHolder state = (StateHolder) target.pending;
                    if (state != null) {
                        CaptureFailure imageCaptureError = new CaptureFailure("Failed to acquire latest image", e);
                        target.onError(new CaptureError(state.requestId, imageCaptureError));
                    }
                }
                return;

            }

        }
    }

    /**
     * In both branches a null bitmap never replaces the current image. Kind 19 holds the view
     * through a WeakReference, so a view that has already been collected is skipped.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        switch (this.kind) {
            case 19: {

                if (bitmap != null && ((WeakReference) this.target).get() != null) {
                    ((ImageView) ((WeakReference) this.target).get()).setImageBitmap(bitmap);
                }
                return;

            }

            default: {

                if (bitmap != null) {
                    ((IconHolder) this.target).iconView.setImageBitmap(bitmap);
                }
                return;

            }

        }
    }

    /**
     * Passes the load result's X value to a CompletionSink for kind 14 and to a ResultHandler for
     * every other kind.
     */
    @Override
    public void deliver(C6.a_2 loadResult) {
        switch (this.kind) {
            case 14: {

                ((CompletionSink) this.target).complete(loadResult.X);
                return;

            }

            default: {

                ((ResultHandler) this.target).complete(loadResult.X);
                return;

            }

        }
    }

    /**
     * Posts one batch as gzip-compressed JSON and turns the outcome into a SendResult. Connection
     * failures give 500 and encoding or write failures give 400. Redirects carry the Location URL,
     * other non-200 codes pass straight through, and a 200 carries the next-request delay parsed
     * from the body. Only the read timeout comes from the backend; the connect timeout is fixed at
     * 30 seconds.
     */
    public SendResult send(AppSetIdStore request) throws IOException {

        UploadBackend target = (UploadBackend) this.target;

        String requestTag = c_2.n("CctTransportBackend");
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", request.url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) ((URL) request.url).openConnection();
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(target.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed automatically, so the 3xx code and its Location reach the
        // caller.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is added only when the request carries a key.
        String apiKey = (String) request.apiKey;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // Closing the gzip stream at the end of this block writes its trailer, which completes
            // the body before the response code is read.
            try (OutputStream outputStream = httpURLConnection.getOutputStream();
                 OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                TaggedDelegate encoder = target.encoder;
                BatchRequest batchRequest = (BatchRequest) request.payload;
                // This writer is never closed, so the explicit flush below is what moves the
                // buffered JSON into the gzip stream before that stream closes.
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                EncoderConfig config = (EncoderConfig) encoder.delegate;
                JsonStreamWriter jsonWriter = new JsonStreamWriter(bufferedWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNulls);
                jsonWriter.write(batchRequest);
                jsonWriter.finish();
                jsonWriter.json.flush();
            }
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are caught ahead of the broader
            // IOException clause, so an unreachable host reports 500 rather than 400.
            c_2.j("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new SendResult(500, null, 0L, 1);
        } catch (EncodeFailure | IOException e) {
            c_2.j("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new SendResult(400, null, 0L, 1);
        }
        // Blocks until the server's status is read; the wait is bounded by the read timeout set
        // above.
        int responseCode = httpURLConnection.getResponseCode();
        String statusTag = c_2.n("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)));
        }
        c_2.g(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
        c_2.g(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s");
        // Redirects are reported back together with their target location.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            return new SendResult(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L, 1);
        }
        // Any other non-200 code returns with no redirect URL and a zero delay.
        if (responseCode != 200) {
            return new SendResult(responseCode, null, 0L, 1);
        }
        // The body is decompressed only when the server labels it gzip; otherwise the raw stream
        // is parsed as is.
        try (InputStream inputStream = httpURLConnection.getInputStream();
             InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            long nextRequestMillis = LogResponse.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
            return new SendResult(responseCode, null, nextRequestMillis, 1);
        }
    }

    /**
     * Builds the installations service from the container's context, the app name, a lazy font
     * factory provider and the metrics provider. The executor is the one registered under the
     * qualified key held as target.
     */
    @Override
    public Object create(TargetWrapper container) {
        return new InstallationsService((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).name(), container.lazyProvider(QualifiedKey.of(FontTypefaceFactory.class)), container.provider(MetricsSource.class), (Executor) container.qualified((QualifiedKey) this.target));
    }

    /**
     * Forwards each frame unchanged to the observer held as target.
     */
    @Override
    public void onFrame(CameraFrame frame) {
        ((FaceDetectorObserver) this.target).onFrame(frame);
    }

    /**
     * Kind 7 finishes report enqueueing, kind 8 counts down a latch, kind 9 chains the task
     * returned by a report task, and any other kind runs a Runnable.
     */
    @Override
    public Object then(Job job) {
        switch (this.kind) {
            case 7: {

                // Once the report is enqueued the result is TRUE even if its file cannot be
                // deleted; that failure is only logged as a warning.
                if (job.succeeded()) {
                    QueuedReport report = (QueuedReport) job.result();
                    CrashLogger logger = CrashLogger.shared;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
                    File file = report.file;
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", job.error());
                return Boolean.FALSE;

            }

            case 8: {

                ((CountDownLatch) this.target).countDown();
                return null;

            }

            case 9: {

                return (Job) ((ReportTask) this.target).call();

            }

            // Runs the target, then yields an already-completed task with a null result so the
            // chain can continue.
            default: {

                ((Runnable) this.target).run();
                return TaskHelpers.forValue(null);

            }

        }
    }

    /**
     * Depending on kind, this either stores the completer or wires it to a shutdown future, and it
     * returns a string naming the operation.
     */
    @Override
    public Object attach(FutureCompleter completer) {
        switch (this.kind) {
            case 0: {

                CameraRuntime runtime = (CameraRuntime) this.target;
                CameraRegistry registry = runtime.registry;
                Object lock = registry.lock;
                i8.b_2 future;
                // All registry checks and changes happen under its lock, so concurrent shutdowns
                // see and share the same deinit future.
                synchronized (lock) {
                    // With no cameras registered, the existing deinit future is reused, or an
                    // already-done one if none exists, so no release work starts.
                    if (((LinkedHashMap) registry.cameras).isEmpty()) {
                        future = (CancellableTask) registry.deinitFuture;
                        if (future == null) {
                            future = DoneFuture.EMPTY;
                        }
                    } else {
                        future = (CancellableTask) registry.deinitFuture;
                        if (future == null) {
                            // The deinit future is created only once. Its kind-12 resolver stores
                            // the completer on the registry.
                            future = FutureAdapters.fromResolver(new GiftSwitchCallback(12, registry));
                            registry.deinitFuture = future;
                        }
                        ((HashSet) registry.releasingCameras).addAll(((LinkedHashMap) registry.cameras).values());
                        for (CameraHandle camera : (Collection<CameraHandle>) ((LinkedHashMap) registry.cameras).values()) {
                            camera.release().h(new DeferredAction(registry, 12, camera), e_2.r());
                        }
                        ((LinkedHashMap) registry.cameras).clear();
                    }
                }
                // Whichever future was chosen, the completer is handed to a DeferredAction on the
                // runtime executor when that future finishes.
                future.h(new DeferredAction(runtime, 1, completer), runtime.executor);
                return "CameraX shutdownInternal";

            }

            case 12: {

                CameraRegistry registry = (CameraRegistry) this.target;
                synchronized (registry.lock) {
                    registry.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";

            }

            case 17: {

                // The completer is stored for later completion, and the label includes the hash
                // code to tell instances apart.
                SettableResult result = (SettableResult) this.target;
                result.completer = completer;
                return "SettableFuture hashCode: " + result.hashCode();

            }

            case 18: {

                ((ClosableResource) this.target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";

            }

            // Stores the completer as the one to use for the next frame of the texture view
            // preview.
            default: {

                ((TextureViewPreview) this.target).frameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";

            }

        }
    }

    /**
     * Commits content from an input method into the target edit text. It returns true only when
     * receiveContent returns null.
     */
    public boolean commitContent(TaggedDelegate inputContentInfoCompat, int flags, Bundle bundle) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean commitContent = false;
        // On API 25 and above with flag bit 1 set, read access is requested first; if that request
        // throws, the content is dropped and false is returned.
        if (sdkInt >= 25) {
            if ((flags & 1) != 0) {
                try {
                    ((ContentInfoImpl) inputContentInfoCompat.delegate).requestAccess();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return commitContent;
                }
                Parcelable parcelable = (Parcelable) ((ContentInfoImpl) inputContentInfoCompat.delegate).unwrapped();
                // The caller's bundle is copied instead of changed, and the unwrapped content info
                // is then added to the copy under the extra key.
                if (bundle != null) {
                    bundle = new Bundle(bundle);
                } else {
                    bundle = new Bundle();
                }
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            }
        }
        ContentInfoImpl contentInfo = (ContentInfoImpl) inputContentInfoCompat.delegate;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.contentUri()));
        ContentBuilder builder;
        // On API 31 and above the s_2 builder is used. Below that, a legacy builder is filled in
        // directly. Both use source 2.
        if (sdkInt >= 31) {
            builder = new s_2(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        builder.setLink(contentInfo.linkUri());
        builder.setExtras(bundle);
        ContentPayload payload = builder.build();
        commitContent = ViewSupport.receiveContent((AppCompatEditText) this.target, payload) == null;
        return commitContent;
    }

    /**
     * Wraps the ad value in a NativeAdHolder and passes it to the target's f.
     */
    @Override
    public void onPaidEvent(jb_2 adValue) {
        ((J5.d_2) this.target).f(new NativeAdHolder(adValue));
    }
}
