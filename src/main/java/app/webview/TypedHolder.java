/*
 * Merges many unrelated callbacks, providers and readers into one class. The int type field picks
 * which behaviour an instance has, and the Object target field holds the single collaborator that
 * behaviour casts and uses, so calling a method meant for another type makes the cast of target
 * throw ClassCastException. The behaviours include an image capture config builder over a
 * MutableConfig, a big-endian byte reader over a ByteBuffer, Image.Plane accessors, and a WebView
 * message listener that starts or finishes ad sessions from JSON messages. Others are crash report
 * and settings hooks, landmark and image result builders, and providers whose get switches on
 * type.
 */
package app.webview;

import adsessions.SessionService;

import app.ads.promotion.AdsManager;

import boundary.ReflectionUtils;

import bytes.ByteReader;
import bytes.ReadException;

import cache.BoundedCache;

import cacheloader.CacheLoader;

import callbacks.Callback;

import camera.CaptureConfigProvider;
import camera.CaptureDefaults;
import camera.ImageCaptureConfig;
import camera.ImageCaptureDefaults;

import cameraconfig.Camera2Config;
import cameraconfig.Camera2Utils;
import cameraconfig.CameraOptions;
import cameraconfig.CaptureConfigFactory;
import cameraconfig.CaptureMode;
import cameraconfig.ConfigKey;
import cameraconfig.ConfigProvider;
import cameraconfig.ConfigReader;
import cameraconfig.MutableConfig;
import cameraconfig.OptionsMerger;

import constants.EventData;

import contexts.ContextHolder;

import crashlytics.CrashlyticsCore;
import crashlytics.CrashlyticsSettings;

import defaults.DefaultSettingsTransform;

import descriptors.PackageFragmentDescriptor;

import errors.ErrorHandler;

import fonts.FontBuilder;

import handlers.SectionHandler;

import holders.ObjectHolder;
import holders.ResourceHolder;

import imageresults.BitmapImage;
import imageresults.ImageResult;

import images.ImageViewHolder;

import inject.CachedProvider;
import inject.ProviderFactory;
import inject.ProviderSource;
import inject.ProviderWrapper;
import inject.ValueSupplier;

import landmarks.LandmarkIndex;
import landmarks.LandmarkOptions;
import landmarks.LandmarkResult;

import listeners.ChangeListener;

import loading.LoadParams;

import media.MediaHolder;

import menu.MenuBuilder;
import menu.MenuPresenter;

import messages.MessageData;

import modelloader.DataFetcher;
import modelloader.Loader;
import modelloader.LoaderRegistry;
import modelloader.ResourceLoader;
import modelloader.ResourceType;

import models.SourceModel;

import modules.ContextModule;
import modules.ModuleProvider;

import names.NameDescriptor;
import names.OwnerDescriptor;

import nativead.NativeAdHolder;

import options.IoOptions;
import options.TargetOptions;

import playback.CompletionCallback;

import providers.ContextProvider;

import requests.ResourceRequest;

import settings.AppSettings;
import settings.SettingsTransform;

import signals.ReplyCallback;
import signals.SignalData;

import splitinstall.SplitInstallListener;
import splitinstall.SplitInstallParser;

import storage.StorageUtils;

import app.request.Supplier;

import tasks.AppSetIdResultSink;
import tasks.PendingResult;
import tasks.TaskListener;

import taskutil.Tasks;

import typefaces.FontTypefaceFactory;

import util.ServiceClient;
import util.ServiceClientImpl;

import visitorimpl.ArrayArgumentHandler;

import visitors.ArrayHandler;
import visitors.SubHandler;

import vision.PredictionResult;
import vision.Predictor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.Image;
import android.net.Uri;
import android.util.Log;
import android.util.Rational;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.G_2;
import androidx.appcompat.widget.U0_2;
import androidx.appcompat.widget.V_2;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.google.android.gms.internal.ads.Bn;
import com.google.android.gms.internal.ads.Dc_2;
import com.google.android.gms.internal.ads.Gr;
import com.google.android.gms.internal.ads.Ir;
import com.google.android.gms.internal.ads.JB;
import com.google.android.gms.internal.ads.N4_2;
import com.google.android.gms.internal.ads.Tv;
import com.google.android.gms.internal.ads.qi;
import com.google.android.gms.internal.ads.rw;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.mediapipe.formats.proto.ClassificationProto$ClassificationList;
import com.google.mediapipe.formats.proto.LandmarkProto$NormalizedLandmarkList;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketGetter;
import com.google.mediapipe.tasks.vision.facegeometry.proto.FaceGeometryProto$FaceGeometry;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import platform.PlatformListener;


public class TypedHolder implements WebMessageListenerBoundaryInterface, CaptureConfigProvider, ConfigProvider, Tv, TaskListener, PlatformListener, SubHandler, Predictor, Callback, Supplier, ErrorHandler, DataFetcher, ByteReader, MediaViewListener, ModuleProvider, SplitInstallListener, U0_2, V_2, ContextProvider, MenuPresenter, ChangeListener, ProviderSource, ValueSupplier {
    public static TypedHolder instance;
    // Selects which of the merged behaviours this instance performs.
    public int type;
    /**
     * The one collaborator for the chosen type; its runtime class must match what that type's
     * methods cast it to, e.g. a ByteBuffer for type 16 or a MutableConfig for type 2.
     */
    public Object target;

    /**
     * Types 12, 15 and 24 get a fresh empty container as target. Any other value goes through
     * initCaptureConfig with a new MutableConfig, which overwrites type with 2, so new
     * TypedHolder(7) ends up with type 2.
     */
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 12:
                target = new ArrayDeque<>();
                return;
            case 15:
                // This cache is what build() later wraps in a CacheLoader for any type other than
                // 14.
                target = new BoundedCache(14);
                return;
            case 24:
                target = new HashMap<>();
                return;
            default:
                initCaptureConfig(MutableConfig.create());
                return;
        }
    }

    /**
     * Stores the collaborator with no checks; the caller must pass a target whose class matches
     * what the methods for that type cast it to.
     */
    public TypedHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Leaves target null, so the default branch of get() throws IllegalStateException until target
     * is assigned.
     */
    public TypedHolder(int type, boolean flag) {
        this.type = type;
    }

    /**
     * Type 5 holds the Crashlytics core whose settings controller sendCrashReports reads.
     */
    public TypedHolder(CrashlyticsCore core, String tag) {
        this.type = 5;
        this.target = core;
    }

    /**
     * Type 6 holds a package fragment, which toString prints together with the keys of its binary
     * class map.
     */
    public TypedHolder(PackageFragmentDescriptor packageFragment) {
        this.type = 6;
        this.target = packageFragment;
    }

    /**
     * Marks an existing configuration for image capture; like the default branch of the int
     * constructor, this ends with type 2.
     */
    public TypedHolder(MutableConfig config) {
        initCaptureConfig(config);
    }

    public TypedHolder(Context context) {
        this.type = 29;
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        this.target = context.getSharedPreferences("KuxunVipApi", 0);
    }

    public TypedHolder(ByteBuffer buffer) {
        this.type = 16;
        this.target = buffer;
        // Byte order is state of the buffer itself, so this also changes it for any other code
        // holding the same buffer.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    // Marks the configuration as an image capture one and fills in its target class and name.
    private void initCaptureConfig(MutableConfig config) {
        // Setting type here is why every capture constructor ends as type 2, whatever type value
        // came in.
        this.type = 2;
        this.target = config;
        Object configuredName = null;
        Object configuredClass = null;
        // An IllegalArgumentException from get is swallowed and the value treated as unset (null);
        // the same pattern recurs for every optional read in this class.
        try {
            configuredClass = config.get(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException ignored) {
        }
        Class<?> targetClass = (Class<?>) configuredClass;
        // A preset target class other than ImageCaptureConfig is rejected before anything is
        // written, so the config is left unchanged on that failure.
        if (targetClass != null && !targetClass.equals(ImageCaptureConfig.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }
        ((MutableConfig) this.target).put(CaptureConfigFactory.CAPTURE_TYPE, CaptureMode.IMAGE_CAPTURE);
        MutableConfig mutableConfig = (MutableConfig) this.target;
        // The class is written even when it was already ImageCaptureConfig, so the key is present
        // afterwards in every case.
        mutableConfig.put(TargetOptions.TARGET_CLASS, ImageCaptureConfig.class);
        try {
            configuredName = mutableConfig.get(TargetOptions.TARGET_NAME);
        } catch (IllegalArgumentException ignored) {
        }
        // Only an unset name is filled in, as the canonical class name, a dash and a random UUID,
        // so two configs built without a name get different names.
        if (configuredName == null) {
            String name = ImageCaptureConfig.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableConfig) this.target).put(TargetOptions.TARGET_NAME, name);
        }
    }

    @Override
    public void onVisibilityChanged(int value) {
    }

    @Override
    public CaptureConfigFactory toConfig() {
        // Valid for type 2 only: merges the MutableConfig through OptionsMerger.from into a
        // Camera2Config.
        return new Camera2Config(OptionsMerger.from((MutableConfig) this.target));
    }

    @Override
    public void onErrorMessage(String errorMsg) {
    }

    @Override
    public ArrayHandler getArrayHandler(NameDescriptor name) {
        // Only the argument named "b" gets a handler, an ArrayArgumentHandler over this holder
        // built with 2; any other name returns null.
        if ("b".equals(name.asString())) {
            return new ArrayArgumentHandler(this, 2);
        }
        return null;
    }

    @Override
    public AppSetIdResultSink sendCrashReports(Object appSettings) {
        AppSetIdResultSink result;
        // Null settings still yield a completed task with a null result, so callers get a finished
        // task instead of an exception.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = Tasks.completed(null);
        } else {
            CrashlyticsSettings controller = ((CrashlyticsCore) this.target).controller;
            // Two pending results are joined by Tasks.combine: the controller's report submission
            // and the reporter sending on the environment's executor.
            result = Tasks.combine(Arrays.asList(new PendingResult[]{CrashlyticsSettings.submitReports(controller), controller.reporter.send(controller.environment.executor, null)}));
        }
        return result;
    }

    @Override
    public void onProgress(int index, float progress) {
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        // A null bitmap is ignored and the image view keeps what it shows.
        if (bitmap != null) {
            ((ImageViewHolder) this.target).imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public SubHandler getHandler(OwnerDescriptor owner, NameDescriptor name) {
        return null;
    }

    /**
     * Chooses the input format, validates the Camera2 config, then checks flash settings before
     * returning the capture config. An explicit BUFFER_FORMAT wins; otherwise OUTPUT_FORMAT
     * decides: 2 gives 32, 3 gives 32 plus a secondary 256, 1 gives 4101 plus the HDR dynamic
     * range, and any other or unset value gives 256. E.g. OUTPUT_FORMAT 3 with no buffer format
     * writes INPUT_FORMAT 32 and SECONDARY_INPUT_FORMAT 256.
     */
    public ImageCaptureConfig buildCameraConfig() {
        MutableConfig config = (MutableConfig) this.target;
        Object screenFlash = null;
        Object configuredFormat = null;
        try {
            configuredFormat = config.get(Camera2Config.BUFFER_FORMAT);
        } catch (IllegalArgumentException ignored) {
        }
        Integer bufferFormat = (Integer) configuredFormat;
        if (bufferFormat != null) {
            config.put(CameraOptions.INPUT_FORMAT, bufferFormat);
        } else {
            ImageCaptureDefaults defaults = ImageCaptureConfig.DEFAULTS;
            Object outputFormat = null;
            try {
                outputFormat = config.get(Camera2Config.OUTPUT_FORMAT);
            } catch (IllegalArgumentException ignored) {
            }
            // OUTPUT_FORMAT is read afresh before each comparison; a read error counts as unset
            // and falls through to the next case.
            if (Objects.equals(outputFormat, Integer.valueOf(2))) {
                config.put(CameraOptions.INPUT_FORMAT, 32);
            } else {
                Object outputFormat2 = null;
                try {
                    outputFormat2 = config.get(Camera2Config.OUTPUT_FORMAT);
                } catch (IllegalArgumentException ignored) {
                }
                if (Objects.equals(outputFormat2, Integer.valueOf(3))) {
                    config.put(CameraOptions.INPUT_FORMAT, 32);
                    config.put(CameraOptions.SECONDARY_INPUT_FORMAT, 256);
                } else {
                    Object outputFormat3 = null;
                    try {
                        outputFormat3 = config.get(Camera2Config.OUTPUT_FORMAT);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (Objects.equals(outputFormat3, Integer.valueOf(1))) {
                        config.put(CameraOptions.INPUT_FORMAT, 4101);
                        config.put(CameraOptions.DYNAMIC_RANGE, CaptureDefaults.HDR_RANGE);
                    } else {
                        config.put(CameraOptions.INPUT_FORMAT, 256);
                    }
                }
            }
        }
        // The merged config is built only after INPUT_FORMAT is written, so the validated
        // Camera2Config includes the format chosen above.
        Camera2Config cameraConfig = new Camera2Config(OptionsMerger.from(config));
        Camera2Utils.validate(cameraConfig);
        ImageCaptureConfig captureConfig = new ImageCaptureConfig(cameraConfig);
        Object targetSize = null;
        try {
            targetSize = config.get(Camera2Utils.TARGET_SIZE);
        } catch (IllegalArgumentException ignored) {
        }
        Size size = (Size) targetSize;
        // A target size sets the crop aspect ratio as width over height, e.g. 1920x1080 gives a
        // ratio equal to 1920/1080.
        if (size != null) {
            captureConfig.cropAspectRatio = new Rational(size.getWidth(), size.getHeight());
        }
        Object ioExecutor = com.bumptech.glide.e_2.z();
        try {
            // A configured IO executor replaces the value assigned just above; a read error keeps
            // that earlier value.
            ioExecutor = config.get(IoOptions.IO_EXECUTOR);
        } catch (IllegalArgumentException ignored) {
        }
        com.bumptech.glide.e_2.f((Executor) ioExecutor, "The IO executor can't be null");
        ConfigKey flashKey = Camera2Config.FLASH_MODE;
        // Flash mode is checked only when the key is present; 0, 1, 2 and 3 are allowed, and null
        // or any other value throws.
        if (config.options.containsKey(flashKey)) {
            Integer flashMode = (Integer) config.get(flashKey);
            if (flashMode == null || flashMode.intValue() != 0 && flashMode.intValue() != 1 && flashMode.intValue() != 3
                    && flashMode.intValue() != 2) {
                throw new IllegalArgumentException("The flash mode is not allowed to set: " + flashMode);
            }
            // Mode 3 also requires SCREEN_FLASH to be set, otherwise IllegalArgumentException is
            // thrown.
            if (flashMode.intValue() == 3) {
                try {
                    screenFlash = config.get(Camera2Config.SCREEN_FLASH);
                } catch (IllegalArgumentException ignored) {
                }
                if (screenFlash == null) {
                    throw new IllegalArgumentException("The flash mode is not allowed to set to FLASH_MODE_SCREEN without setting ScreenFlash");
                }
            }
        }
        // The capture config is built before the flash checks, but an invalid flash setting throws
        // first, so such a config is never returned.
        return captureConfig;
    }

    /**
     * Only settings_version 3 uses the FontTypefaceFactory(9) transform. Any other version logs an
     * error and uses DefaultSettingsTransform, so version 2 still returns settings instead of
     * failing. A missing settings_version makes getInt throw JSONException. Target must be the
     * FontBuilder passed to buildFromJson.
     */
    public AppSettings parseSettings(JSONObject object) throws JSONException {
        int version = object.getInt("settings_version");
        SettingsTransform transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new FontTypefaceFactory(9);
        }
        return transform.buildFromJson((FontBuilder) this.target, object);
    }

    /**
     * Dispatches on type. 18 unwraps a nested provider and rejects null. 19 and 26 build a client
     * from a Context held two objects deep in target. 27 wraps a delegate in a CachedProvider. Any
     * other type treats target as a ProviderFactory.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 18: {
                ServiceClient client = (ServiceClient) ((ModuleProvider) this.target).get();
                // Null from the wrapped provider becomes a NullPointerException at once rather
                // than being handed back.
                if (client == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return client;
            }
            case 19: {
                Context context = ((ContextHolder) ((ObjectHolder) this.target).target).context;
                // A new client is built on each call; nothing is cached here.
                return new ServiceClientImpl(context);
            }
            case 26: {
                Context context = ((ContextModule) ((com.google.android.material.internal.s_2) this.target).Y).context;
                return new com.google.android.play.core.appupdate.k_2(context);
            }
            case 27:
                // Wraps the target's delegate, not the target itself, in a new CachedProvider on
                // each call.
                return new CachedProvider((ProviderWrapper) ((ProviderWrapper) this.target).delegate);
            default: {
                ProviderFactory factory = (ProviderFactory) this.target;
                // A null target, e.g. from the (int, boolean) constructor, ends here as
                // IllegalStateException.
                if (factory == null) {
                    throw new IllegalStateException();
                }
                return factory.get();
            }
        }
    }

    @Override
    public void registerSplitInstallErrors() throws IOException, XmlPullParserException {
        SplitInstallParser parser = (SplitInstallParser) this.target;
        // Parses the split-install-errors section with a SectionHandler built from 22 and the same
        // parser; parse problems surface as IOException or XmlPullParserException.
        parser.parseSection("split-install-errors", new SectionHandler(22, parser));
    }

    @Override
    public void onIndexChanged(int index) {
    }

    @Override
    public PredictionResult buildLandmarkResult(List packets) {
        // Packet 0 must exist; the flag read from it chooses between the two branches below.
        boolean empty = ((Packet) packets.get(0)).c();
        LandmarkOptions options = (LandmarkOptions) this.target;
        LandmarkResult result;
        if (empty) {
            // An empty input packet yields a result without landmarks.
            ArrayList landmarks = new ArrayList<>();
            Optional classifications = Optional.empty();
            Optional matrices = Optional.empty();
            Packet packet = (Packet) packets.get(0);
            // Both branches pass -1 as the timestamp.
            result = LandmarkResult.create(landmarks, classifications, matrices, -1L);
        } else {
            Optional classifications = Optional.empty();
            // Classifications and geometry are parsed only when the options ask for them, so their
            // packets at the fixed LandmarkIndex positions are read only then; otherwise those
            // fields stay Optional.empty().
            if (options.includeClassifications) {
                classifications = Optional.of(PacketGetter.j((Packet) packets.get(LandmarkIndex.CLASSIFICATIONS_INDEX),
                        ClassificationProto$ClassificationList.parser()));
            }
            Optional matrices = Optional.empty();
            if (options.includeGeometry) {
                List geometries = PacketGetter.j((Packet) packets.get(LandmarkIndex.GEOMETRY_INDEX), FaceGeometryProto$FaceGeometry.parser());
                // Only the pose transform matrix of each face geometry is kept, in the order of
                // the parsed list.
                matrices = Optional.of(new ArrayList<>());
                for (FaceGeometryProto$FaceGeometry geometry : (List<FaceGeometryProto$FaceGeometry>) geometries) {
                    ((List) matrices.get()).add(geometry.getPoseTransformMatrix());
                }
            }
            // Landmarks always come from packet 0, the same packet that chose this branch.
            List landmarks = PacketGetter.j((Packet) packets.get(0), LandmarkProto$NormalizedLandmarkList.parser());
            Packet packet = (Packet) packets.get(0);
            result = LandmarkResult.create(landmarks, classifications, matrices, -1L);
        }
        return result;
    }

    @Override
    public boolean advancePage(View view) {
        // The next index comes from the view passed in, but is applied to the pager held by the
        // target; the method returns true in every case.
        int next = ((ViewPager2) view).getCurrentItem() + 1;
        ViewPager2 pager = (ViewPager2) ((Dc_2) this.target).p0;
        if (pager.F0) {
            pager.c(next, true);
        }
        return true;
    }

    @Override
    public void setSettings(Object value) {
        // Stores the given ad on the AdsManager held in target; value must be a NativeAdHolder or
        // the cast throws.
        NativeAdHolder nativeAd = (NativeAdHolder) value;
        ((AdsManager) this.target).nativeAd = nativeAd;
    }

    @Override
    public ImageResult buildImageResult(List packets) {
        // The bitmap is taken from packet 1, so packets needs at least two entries; the result
        // reports that bitmap's width and height.
        Bitmap bitmap = com.bumptech.glide.e_2.u((Packet) packets.get(1));
        return new ImageResult(new BitmapImage(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public String[] getSupportedFeatures() {
        // The feature names returned to the WebView boundary layer; the array buffer one relates
        // to payload type 1 in onPostMessage.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public long skipBytes(long n) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // Skips at most what remains, e.g. n = 10 with 4 remaining moves the position by 4 and
        // returns 4; the min is never above remaining(), so the int cast keeps its value.
        int skipped = (int) Math.min(buffer.remaining(), n);
        ((Buffer) buffer).position(buffer.position() + skipped);
        return skipped;
    }

    @Override
    public ByteBuffer getBuffer() {
        // For an Image.Plane target, this and the two stride getters pass straight through to the
        // plane.
        return ((Image.Plane) this.target).getBuffer();
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        com.google.android.material.navigation.k_2 listener = ((BottomNavigationView) this.target).s0;
        // Returns the negation of the listener's answer, and false when no listener is set.
        return listener != null && !listener.c(item);
    }

    @Override
    public int getRowStride2() {
        return ((Image.Plane) this.target).getRowStride();
    }

    @Override
    public void onCloseMessage() {
    }

    @Override
    public void onResult(NameDescriptor name, Object value) {
    }

    @Override
    public void postResult(Object result) {
        // The signal is handed to the queue under the queue's own lock, so it is serialized with
        // onFailure, which locks the same object.
        JB queue = (qi) this.target;
        SignalData signal = (SignalData) result;
        synchronized (queue) {
            queue.n1(new N4_2(17, signal));
        }
    }

    @Override
    public void onComplete(MediaView view) {
        // Completion is forwarded only if the media holder has a callback; the other playback
        // events are empty.
        CompletionCallback callback = ((MediaHolder) this.target).completionCallback;
        if (callback != null) {
            callback.notifyComplete();
        }
    }

    @Override
    public void onEnterFullscreen(MediaView view) {
    }

    @Override
    public void onExitFullscreen(MediaView view) {
    }

    @Override
    public void onFullscreenBackground(MediaView view) {
    }

    @Override
    public void onFullscreenForeground(MediaView view) {
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ((G_2) this.target).b.X.onMenuItemSelected(0, item);
    }

    @Override
    public void onPause(MediaView view) {
    }

    @Override
    public void onPlay(MediaView view) {
    }

    @Override
    public void onPostMessage(WebView view, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        // Raw WebView invocation handlers are turned into typed proxies before any field is read.
        WebMessageBoundaryInterface webMessage = (WebMessageBoundaryInterface) ReflectionUtils.createProxy(WebMessageBoundaryInterface.class,
                message);
        InvocationHandler[] ports = webMessage.getPorts();
        ObjectHolder[] portHolders = new ObjectHolder[ports.length];
        // Each port becomes an ObjectHolder built with 18 whose target is a port proxy, keeping
        // the index of the original array.
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];
            ObjectHolder holder = new ObjectHolder(18, false);
            holder.target = (WebMessagePortBoundaryInterface) ReflectionUtils.createProxy(WebMessagePortBoundaryInterface.class, port);
            portHolders[i] = holder;
        }
        MessageData messageData;
        // With the payload flag on, the type decides: 0 reads the string, 1 reads the array buffer
        // and yields a message of type 1, and any other type gives null, so the message is
        // dropped. With the flag off, the getData string is used.
        if (FeatureFlags.MESSAGE_PAYLOAD.isEnabled()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) ReflectionUtils.createProxy(WebMessagePayloadBoundaryInterface.class,
                    webMessage.getMessagePayload());
            int payloadType = payload.getType();
            if (payloadType != 0) {
                if (payloadType != 1) {
                    messageData = null;
                } else {
                    byte[] arrayBuffer = payload.getAsArrayBuffer();
                    messageData = new MessageData(0);
                    // A null array buffer throws NullPointerException here.
                    Objects.requireNonNull(arrayBuffer);
                    messageData.data = null;
                    messageData.type = 1;
                }
            } else {
                String text = payload.getAsString();
                messageData = new MessageData(text);
            }
        } else {
            String text = webMessage.getData();
            messageData = new MessageData(text);
        }
        if (messageData != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface) ReflectionUtils.createProxy(JsReplyProxyBoundaryInterface.class,
                    replyProxy);
            // The reply peer is created or reused before the type check, so it exists even for
            // messages that are then ignored.
            ReplyProxyPeer peer = (ReplyProxyPeer) replyProxyBoundary.getOrCreatePeer(new ReplyCallback(3, replyProxyBoundary));
            Bn bn = (Bn) this.target;
            int dataType = messageData.type;
            // Only string messages are accepted here.
            if (dataType != 0) {
                return;
            }
            String data = messageData.data;
            try {
                // The JSON needs a string method and data.adSessionId; a missing field throws
                // JSONException, which is logged and drops the message. E.g.
                // {"method":"finishSession","data":{"adSessionId":"s1"}} looks up s1, calls its a
                // method and removes it. startSession passes the id to
                // SessionService.startSession, and any other method is ignored.
                JSONObject object = new JSONObject(data);
                String method = object.getString("method");
                String sessionId = object.getJSONObject("data").getString("adSessionId");
                boolean start = method.equals("startSession");
                SessionService service = (SessionService) bn.Y;
                if (!start) {
                    if (!method.equals("finishSession")) {
                        return;
                    }
                    // An unknown id is ignored, so finishing the same session twice does nothing
                    // the second time.
                    Ir session = (Ir) ((HashMap) service.sessions).get(sessionId);
                    if (session != null) {
                        session.a();
                        ((HashMap) service.sessions).remove(sessionId);
                    }
                    return;
                }
                SessionService.startSession(service, sessionId);
            } catch (JSONException e) {
                Gr.s("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public void onVolumeChange(MediaView view, float volume) {
    }

    @Override
    public int getPixelStride2() {
        return ((Image.Plane) this.target).getPixelStride();
    }

    @Override
    public short readUnsignedByte() throws ReadException {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // An exhausted buffer raises ReadException instead of the buffer's own underflow
        // exception.
        if (buffer.remaining() < 1) {
            throw new ReadException();
        }
        // Masking with 0xff maps the signed byte to 0..255, e.g. byte -1 reads as 255.
        return (short) (buffer.get() & 0xff);
    }

    @Override
    public void onEvent(NameDescriptor name, EventData data) {
    }

    @Override
    public Object supply() {
        // Builds a new request on each call from the source and resource stored in the LoadParams
        // target.
        LoadParams params = (LoadParams) this.target;
        return new ResourceRequest((SourceModel) params.source, (ResourceHolder) params.resource);
    }

    @Override
    public String toString() {
        // Only type 6 gets a custom form: the fragment, then the key set of the map read from its
        // binaryClasses via PROPERTIES[0].
        switch (this.type) {
            case 6: {
                PackageFragmentDescriptor fragment = (PackageFragmentDescriptor) this.target;
                return fragment + ": " + ((Map) StorageUtils.getValue(fragment.binaryClasses, PackageFragmentDescriptor.PROPERTIES[0])).keySet();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public void onResolved(NameDescriptor name, OwnerDescriptor owner, NameDescriptor entry) {
    }

    @Override
    public int readUnsignedShort() throws ReadException {
        // The two reads run left to right, giving big-endian order: bytes 0x12 then 0x34 give
        // 0x1234 = 4660. If the buffer runs out after the first byte, that byte is consumed and
        // ReadException is thrown.
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    @Override
    public ConfigReader getConfig() {
        // Returns the same MutableConfig the capture methods write to, not a copy.
        return (MutableConfig) this.target;
    }

    @Override
    public void onAttachMenu(MenuBuilder menuBuilder) {
    }

    @Override
    public int readBytes(int length, byte[] output) {
        ByteBuffer buffer = (ByteBuffer) this.target;
        // Returns -1 when nothing is left or length is 0; otherwise it copies up to length bytes
        // into output from index 0, e.g. length 8 with 3 remaining copies 3 and returns 3.
        int count = Math.min(length, buffer.remaining());
        if (count == 0) {
            return -1;
        }
        buffer.get(output, 0, count);
        return count;
    }

    @Override
    public void onFailure(Throwable error) {
        // The error message goes to the queue under the same lock as postResult; a null message is
        // passed on unchanged.
        JB queue = (qi) this.target;
        String message = error.getMessage();
        synchronized (queue) {
            queue.n1(new rw(message, 7));
        }
    }

    @Override
    public Loader build(LoaderRegistry registry) {
        // Type 14 treats target as Resources and builds a ResourceLoader with the default resource
        // type; any other type expects the BoundedCache made for type 15 and wraps it in a
        // CacheLoader.
        switch (this.type) {
            case 14: {
                ResourceType resourceType = ResourceType.DEFAULT;
                Resources resources = (Resources) this.target;
                return new ResourceLoader(resources, resourceType);
            }
            default:
                return new CacheLoader((BoundedCache) this.target);
        }
    }
}
