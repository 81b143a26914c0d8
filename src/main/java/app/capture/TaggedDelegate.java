/*
 * Serves as one adapter for many unrelated callback interfaces: each constructor records a kind
 * and a target object, and each interface method casts target to the type it needs and forwards to
 * it. Only build() branches on kind; every other method relies on the delegate having been built
 * with a matching target, and a mismatch fails with ClassCastException. In this package
 * FrameLoadTask uses kind 0 with a PendingTask, so onFailure closes the frame when analysis fails.
 */
package app.capture;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.toolbar.Toolbar;

import app.common.AdBannerUtils;
import app.ads.AdRequest;
import app.ads.promotion.Listener;
import app.ads.promotion.PromotionManager;
import app.appsetid.AppSetIdStore;
import app.arch.Function;
import app.cachekey.DigestUpdater;
import app.coroutines.CancellableContinuation;
import app.coroutines.CompletableResult;
import app.coroutines.JobBase;
import app.facedetect.DetectionResult;
import app.facedetect.DetectorHolder;
import app.files.FileTask;
import app.files.FileTaskListener;
import app.gmstasks.CompletionListener;
import app.gmstasks.TaskContinuation;
import app.gmstasks.TaskHandle;
import app.gmstasks.TaskHandleImpl;
import app.idphoto.di.ApplicationComponent;
import app.idphoto.di.ScopeHolder;
import app.image.BitmapImage;
import app.image.ImageFrame;
import app.imageconvert.ImageConverter;
import app.imageview.AnimationCallback;
import app.imageview.ViewListener;
import app.inputcontent.ContentInfoWrapper;
import app.json.JsonEncoderConfig;
import app.json.JsonValueWriter;
import app.loader.AssetFetcherFactory;
import app.loader.ByteFetcherLoader;
import app.loader.LoaderRegistry;
import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;
import app.loader.ResourceLoader;
import app.loader.UriFetcherFactory;
import app.menu.MenuBuilder;
import app.menu.MenuCallback;
import app.nullcheck.NullChecks;
import app.packets.PacketTimestamps;
import app.result.Results;
import app.shared.AppSetIdHolder;
import app.shared.FileCollector;
import app.shared.ModuleRequest;
import app.shared.ResourceHolder;
import app.splitinstall.SessionException;
import app.splitinstall.SessionState;
import app.splitupdates.StateTransformer;
import app.splitupdates.UpdateRegistry;
import app.sqlite.DatabaseConnection;
import app.sqlitedriver.Connection;
import app.sqlitedriver.Driver;
import app.sqlitehelper.OpenHelper;
import app.taskutil.TaskHandles;
import app.tasks.AsyncFunction;
import app.tasks.FutureCallback;
import app.tasks.FutureUtils;
import app.tasks2.ListenableFuture;
import app.toolbar.ToolbarMenuCallback;
import app.tunnel.ExceptionTunnel;
import app.view.MenuProvider;
import app.vision.OutputConverter;
import app.vision.TaskResult;

import com.fenvaro.photos.gallery.simple.widget.scaleview.SubsamplingScaleImageView;
import com.fenvaro.photos.id.activity.HomeFragment;
import com.google.mediapipe.formats.proto.DetectionProto$Detection;
import com.google.mediapipe.framework.Packet;
import com.google.mediapipe.framework.PacketGetter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callback adapter whose behavior depends on {@link #kind}; {@link #target} holds the object it works on.
 */
public final class TaggedDelegate implements FutureCallback, Driver, AnimationCallback, CompletionListener, OutputConverter, Listener, AsyncFunction, ModelLoaderFactory, AssetFetcherFactory, UriFetcherFactory, DigestUpdater, FileTaskListener, ViewListener, StateTransformer, androidx.appcompat.app.b_2, MenuCallback, TaskContinuation, com.google.android.material.button.a_2, com.google.gson.internal.k_2, ImageConverter {
    /**
     * Read by build() to pick a loader and by the int constructor to pick the default target.
     */
    public final int kind;
    public Object target;

    /**
     * Kind 17 gets an 8-byte buffer, exactly one long, for updateDigest to reuse; every other kind
     * gets an empty ConcurrentHashMap with initial capacity 16.
     */
    public TaggedDelegate(int i) {
        this.kind = i;
        switch (i) {
            case 17:
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                this.target = new ConcurrentHashMap<>(16);
                return;
        }
    }

    public TaggedDelegate(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public TaggedDelegate(int i, boolean flag) {
        this.kind = i;
    }

    /**
     * Kind 6 keeps the application component as its target.
     */
    public TaggedDelegate(ApplicationComponent applicationComponent, ScopeHolder scopePoolHolder) {
        this.kind = 6;
        this.target = applicationComponent;
    }

    /**
     * The null check throws before target is set, so createFile never works on a null helper.
     */
    public TaggedDelegate(OpenHelper openHelper) {
        this.kind = 2;
        NullChecks.checkParameter(openHelper, "openHelper");
        this.target = openHelper;
    }

    /**
     * On API 25 and above the content is held as a ContentInfoWrapper; older releases get a
     * ResourceHolder built from the same three arguments with tag 1.
     */
    public TaggedDelegate(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 1;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoWrapper(uri, clipDescription, uri2);
        } else {
            this.target = new ResourceHolder(uri, clipDescription, uri2, 1);
        }
    }

    /**
     * createState later reads the module names from the ModuleRequest built here.
     */
    public TaggedDelegate(EditText editText) {
        this.kind = 11;
        this.target = new ModuleRequest(editText);
    }

    /**
     * Closes the PendingTask when its future fails, so a frame whose analysis failed is still
     * released.
     */
    @Override
    public void onFailure(Throwable th) {
        ((PendingTask) this.target).close();
    }

    @Override
    public SessionState createState(SessionState sessionState) {
        ModuleRequest moduleRequest = (ModuleRequest) this.target;
        int marker = ExceptionTunnel.initMarker;
        try {
            int counter = UpdateRegistry.counter;
            // With no previous state the new session id is 1.
            if (sessionState != null) {
                int status = sessionState.status;
                // Only previous statuses 0, 5, 6 and 7 allow a new session; for example, previous
                // id 4 with status 6 yields id 5.
                if (status == 0 || status == 5 || status == 6 || status == 7) {
                    int sessionId = sessionState.sessionId;
                    return SessionState.create(sessionId + 1, 1, 0, 0L, 0L, (ArrayList) moduleRequest.moduleNames, new ArrayList<>());
                }
                // Any other previous status, such as 2, ends here with SessionException(-1).
                throw new SessionException(-1);
            }
            return SessionState.create(1, 1, 0, 0L, 0L, (ArrayList) moduleRequest.moduleNames, new ArrayList<>());
        } catch (RuntimeException e2) {
            throw e2;
        } catch (Exception e3) {
            throw new ExceptionTunnel("TunnelExceptions should always be unwrapped to deal with the checked exception underneath, this message should never be seen if TunnelException is used properly.", e3);
        }
    }

    @Override
    public ListenableFuture apply(Object obj) {
        return FutureUtils.immediateFuture(((Function) this.target).apply(obj));
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
    }

    @Override
    public void onReady() {
        HomeFragment homeFragment = (HomeFragment) this.target;
        FrameLayout frameLayout = homeFragment.frameLayout;
        if (frameLayout != null) {
            AdBannerUtils.showOnceBanner(homeFragment, frameLayout);
        }
    }

    @Override
    public TaskResult detect(List list) {
        boolean isEmpty = ((Packet) list.get(0)).c();
        DetectorHolder detectorHolder = (DetectorHolder) this.target;
        if (isEmpty) {
            return DetectionResult.create(new ArrayList<>(), PacketTimestamps.fromPacket(detectorHolder.options, (Packet) list.get(0)));
        }
        return DetectionResult.create(PacketGetter.j((Packet) list.get(0), DetectionProto$Detection.parser()), PacketTimestamps.fromPacket(detectorHolder.options, (Packet) list.get(0)));
    }

    @Override
    public void onAnimationStep() {
        ((SubsamplingScaleImageView) this.target).C0 = false;
    }

    @Override
    public void onError(String str) {
        NullChecks.checkParameter(str, "p0");
    }

    @Override
    public ImageFrame toBitmapResult(List list) {
        Bitmap bitmap = com.bumptech.glide.e_2.u((Packet) list.get(1));
        return new ImageFrame(new BitmapImage(bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public Object handleTaskException(TaskHandle task) {
        AppSetIdHolder appSetIdHolder = (AppSetIdHolder) this.target;
        if (!task.isSuccessful() && !((TaskHandleImpl) task).canceled) {
            Exception e = task.getException();
            if (e instanceof app.apierror.ApiError) {
                int code = ((app.apierror.ApiError) e).status.code;
                // Codes 43001, 43002, 43003 and 17 retry through the store's own getAppSetIdInfo;
                // 43000 and 15 instead give an already failed task carrying the internal-error or
                // timeout message.
                if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                    task = ((AppSetIdStore) appSetIdHolder.store).getAppSetIdInfo();
                } else if (code == 43000) {
                    task = TaskHandles.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                } else if (code == 15) {
                    task = TaskHandles.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

    @Override
    public Connection createFile(String str) {
        NullChecks.checkParameter(str, "fileName");
        return new DatabaseConnection(((OpenHelper) this.target).getDatabase());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ToolbarMenuCallback callback = ((Toolbar) this.target).c1;
        // With no toolbar callback set, the item counts as not handled and false is returned.
        return callback != null && callback.onMenuItemSelected(menuBuilder, menuItem);
    }

    @Override
    public void setListener(AdRequest adRequest) {
        ((PromotionManager) this.target).setListener(adRequest);
    }

    @Override
    public void updateDigest(byte[] bArr, Object obj, MessageDigest messageDigest) {
        Long l = (Long) obj;
        messageDigest.update(bArr);
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // The buffer is shared by every call, so it is locked while it is rewound, filled and
        // read. position(0) makes putLong write bytes 0 to 7 again; without it, the second call
        // would overflow the 8-byte buffer. Example: the value 1 adds seven zero bytes and then
        // 0x01.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            messageDigest.update(byteBuffer.putLong(l.longValue()).array());
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new com.bumptech.glide.load.data.j_2(assetManager, str, 0);
    }

    @Override
    public void addDeletedFile(FileTask fileTask, File file, boolean succeeded) {
        FileCollector fileCollector = (FileCollector) this.target;
        ((HashSet) fileCollector.files).add(file);
        if (!succeeded) {
            ((AtomicBoolean) fileCollector.allSucceeded).set(false);
        }
    }

    @Override
    public void p(int i) {
        androidx.appcompat.app.A_2 delegate = (androidx.appcompat.app.A_2) this.target;
        delegate.F();
        androidx.appcompat.app.a_2 actionBar = delegate.z0;
        if (actionBar != null) {
            actionBar.n(i);
        }
    }

    @Override
    public void onComplete(TaskHandle task) {
        Exception e = task.getException();
        if (e == null) {
            if (((TaskHandleImpl) task).canceled) {
                ((CancellableContinuation) this.target).cancel(null);
                return;
            } else {
                ((CancellableContinuation) this.target).resumeWith(task.getResult());
                return;
            }
        }
        ((CancellableContinuation) this.target).resumeWith(Results.failure(e));
    }

    @Override
    public Context r() {
        return ((androidx.appcompat.app.A_2) this.target).C();
    }

    @Override
    public Object s() {
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (type2 instanceof Class) {
                return EnumSet.noneOf((Class) type2);
            }
            throw new com.google.gson.l_2("Invalid EnumSet type: " + type.toString(), 20);
        }
        throw new com.google.gson.l_2("Invalid EnumSet type: " + type.toString(), 20);
    }

    /**
     * Encodes obj into a string with the config's encoders and null-handling flag. finish and
     * flush run before toString so buffered output reaches the writer; an IOException is caught
     * and the text written so far is returned.
     */
    public String toJson(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonEncoderConfig config = (JsonEncoderConfig) this.target;
            JsonValueWriter valueWriter = new JsonValueWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.add(obj);
            valueWriter.finish();
            valueWriter.jsonWriter.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * Completes the job with the billing result paired with the purchase list; a null result
     * throws from the check before completion.
     */
    public void onPurchasesUpdated(com.android.billingclient.api.c_2 result, ArrayList arrayList) {
        JobBase job = (CompletableResult) this.target;
        NullChecks.checkNotNull(result);
        job.complete(new com.android.billingclient.api.i_2(result, arrayList));
    }

    @Override
    public void onPanelClosed(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) this.target;
        androidx.appcompat.widget.l_2 presenter = toolbar.o0.H0;
        if (presenter == null || !presenter.m()) {
            for (MenuProvider menuProvider : (CopyOnWriteArrayList<MenuProvider>) toolbar.U0.b) {
                ((androidx.fragment.app.H_2) menuProvider).a.s();
            }
        }
        ToolbarMenuCallback callback = toolbar.c1;
        if (callback != null) {
            callback.onPanelClosed(menuBuilder);
        }
    }

    @Override
    public ModelLoader build(LoaderRegistry loaderRegistry) {
        switch (this.kind) {
            case 13:
                return new ResourceLoader((AssetManager) this.target, 0, this);
            case 14:
                return new ResourceLoader((Resources) this.target, loaderRegistry.build(Uri.class, AssetFileDescriptor.class));
            default:
                return new ByteFetcherLoader(this);
        }
    }
}
