/*
 * Bundles many unrelated callbacks and helpers into one class: each constructor fixes an int kind
 * and a single target object, and most methods cast target to the type they need, so such a method
 * works only on an instance built for that role and otherwise fails with a ClassCastException. The
 * roles cover toggling media selection with EventBus events, cutout callbacks, writing a byte
 * array as JSON params, configuring a ContentInfo.Builder, routing measurement log messages and
 * queuing events, and fullscreen, audio and enter-transition handling on a detail fragment. They
 * also choose a camera capture session implementation, show a popup menu and create a held value
 * or application holder. Of the methods, only create() reads kind.
 */
package com.google.android.material.internal;

import android.text.TextUtils;

import java.util.Objects;

import analytics.AnalyticsWrapper;
import app.analytics.AppMeasurementImpl;
import app.analytics.EventDatabase;
import app.analytics.MeasurementLogger;

import logging.LogChannel;

import measurement.ServiceComponent;

import tasks.LogRunnable;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;
import android.os.Handler;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import bridge.Bridge;
import bridge.BridgeApi26;
import bridge.NodeBridge;

import camera.QuirkRegistry;

import camerasession.SessionImplApi28;

import common.SessionImplBase;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import android.view.ContextThemeWrapper;

import actionbar.ActionBarFragment;

import inflation.MenuInflaterCompat;

import menu.MenuModel;
import menu.PopupController;

import popup.ContextHolder;

import utils.CaptureUtils;

import android.app.Application;

import appset.AppSetIdTask;

import callbacks.ViewCallback;

import common.ApplicationHolder;
import common.EventInterceptorHolder;

import providers.ValueHolder;

import android.app.Activity;
import android.content.ClipData;
import android.media.AudioManager;
import android.view.View;
import android.view.Window;

import detail.BaseDetailFragment;
import detail.ImageDetailFragment;
import detail.ImageDetailRunnable;
import detail.ImageItem;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonWriter;
import android.view.ContentInfo;

import com.google.android.gms.internal.ads.ZD;

import java.io.IOException;

import app.recycle.DelegateHolder;

import diagnostics.Constants;
import diagnostics.Digests;

import viewcompat.ContentInfoWrapper;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.fenvaro.aicutoutlib.SolsaRexLibraryActivity;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;

import solsarex.CutoutCallback;

import editing.TextEditCallback;

import app.event.MediaItemEvent;

import media.BaseMediaFragment;

import org.greenrobot.eventbus.EventBus;

public class s_2 implements CutoutCallback, TextEditCallback {
    public static s_2 instance;

    // Selects which of the implemented roles this instance serves.
    public final int kind;

    /**
     * The role-specific object; its runtime type is set by the constructor used, and each method
     * that reads it casts it to the one type that method expects.
     */
    public final Object target;


    /**
     * Kind 24 builds a bridge that receives this instance, picking BridgeApi26 on API 26 and above
     * and Bridge below it (for example, API 30 gives BridgeApi26). Every other kind gets a new,
     * empty MutableLiveData.
     */
    public s_2(int kind) {
        this.kind = kind;
        switch (kind) {
            case 24:
                if (Build.VERSION.SDK_INT >= 26) {
                    this.target = new BridgeApi26(this);
                } else {
                    this.target = new Bridge(this);
                }
                break;
            default:
                this.target = new MutableLiveData();
                break;
        }
    }

    /**
     * The caller must pair kind with a target of the matching type, because nothing here checks
     * that they agree.
     */
    public s_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Holds the activity under kind 4 so that onCutoutReset can later finish it.
     */
    public s_2(SolsaRexLibraryActivity solsaRexLibraryActivity, String msg) {
        this.kind = 4;
        this.target = solsaRexLibraryActivity;
    }

    /**
     * Returns false for every id, action and argument bundle, so no action is reported as handled.
     */
    public boolean performAction(int id, int action, Bundle arguments) {
        return false;
    }

    /**
     * Target must be a BaseMediaFragment. Selecting is skipped once the selection is full, but
     * deselecting still goes ahead, and only MediaItem entries are counted. An add posts
     * MediaItemEvent 0 and a removal posts 1. When the list already matches the request, for
     * example selected is true and the item is already present, the method returns before
     * refreshing the adapter row or notifying the fragment.
     */
    public void setItemSelected(int position, boolean selected) {
        BaseMediaFragment fragment = (BaseMediaFragment) this.target;
        if (!selected || !fragment.isSelectionFull()) {
            Object item = fragment.getAdapter().getItem(position);
            if (item instanceof MediaItem) {
                List list = fragment.selectedItems;
                boolean contains = list.contains(item);
                if (selected && !contains) {
                    list.add(item);
                    EventBus.getDefault().post(new MediaItemEvent(0, (MediaItem) item));
                } else if (!selected && contains) {
                    list.remove(item);
                    EventBus.getDefault().post(new MediaItemEvent(1, (MediaItem) item));
                } else {
                    return;
                }
                fragment.getAdapter().notifyItemChanged(position);
                fragment.notifySelectionChanged();
            }
        }
    }

    @Override
    public void onCutoutCancel() {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutStart() {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutResult(Bitmap bitmap, CutoutParameter parameter) {
        int state = SolsaRexLibraryActivity.launchState;
    }

    @Override
    public void onCutoutPreview(Bitmap bitmap, CutoutParameter parameter) {
    }

    /**
     * Finishes the activity held in target, so this works only on an instance made by the
     * SolsaRexLibraryActivity constructor.
     */
    @Override
    public void onCutoutReset() {
        int state = SolsaRexLibraryActivity.launchState;
        SolsaRexLibraryActivity solsaRexLibraryActivity = (SolsaRexLibraryActivity) this.target;
        solsaRexLibraryActivity.finish();
    }

    /**
     * Kind 22; build, setExtras, setUri and setFlags all cast the target produced here to
     * ContentInfo.Builder.
     */
    public s_2(ClipData clipData, int clipEntryIndex) {
        this.kind = 22;
        this.target = ZD.k(clipData, clipEntryIndex);
    }

    /**
     * Target must be a byte array. Inside a "params" object, data under 10000 bytes is written
     * whole as Base64, while larger data is replaced by an MD5 digest of that Base64 text, which
     * is left out when the digest is null. For example, 9999 bytes give "body" and 10000 give
     * "bodydigest". Flag 0 is Base64.DEFAULT, whose output includes line breaks.
     */
    public void writeParams(JsonWriter jsonWriter) throws IOException {
        Object str = Constants.marker;

        jsonWriter.name("params").beginObject();
        byte[] bArr = (byte[]) this.target;
        int length = bArr.length;
        str = Base64.encodeToString(bArr, 0);
        if (length < 10000) {
            jsonWriter.name("body").value((String) str);
        } else {
            String digest = Digests.hash((String) str, "MD5");
            if (digest != null) {
                jsonWriter.name("bodydigest").value(digest);
            }
        }
        // Written in every case, and holds the raw byte count rather than the length of the
        // encoded text.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    /**
     * Builds the ContentInfo from the builder and wraps it twice, first in a DelegateHolder and
     * then in a ContentInfoWrapper.
     */
    public ContentInfoWrapper build() {
        return new ContentInfoWrapper(new DelegateHolder(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * This and the two setters below cast target to the same ContentInfo.Builder that build()
     * later finishes, so they must run before build() for their values to take effect.
     */
    public void setExtras(Bundle extras) {
        ZD.w(
                (ContentInfo.Builder) this.target,
                extras);
    }

    public void setUri(Uri uri) {
        ZD.v((ContentInfo.Builder) this.target, uri);
    }

    public void setFlags(int flags) {
        ZD.u((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Kind 7, used by dispatchLogEvent; a null wrapper throws a NullPointerException here instead
     * of at a later cast.
     */
    public s_2(AnalyticsWrapper analyticsWrapper) {
        this.kind = 7;
        this.target = Objects.requireNonNull(analyticsWrapper);
    }

    /**
     * Kind 8, used by logEvent; a null database is rejected immediately with a
     * NullPointerException.
     */
    public s_2(EventDatabase eventDatabase) {
        this.kind = 8;
        this.target = Objects.requireNonNull(eventDatabase);
    }

    public void dispatchLogEvent(int level, String message, List args, boolean primary, boolean secondary) {
        LogChannel channel;
        // The level is 1-based. Level 1 uses firstChannel and level 4 uses fourthChannel. Levels 2
        // and 5 use the primary channel when primary is set, otherwise the plain channel when
        // secondary is set, otherwise the fallback channel. Every other level, including 3, 0 and
        // 6, falls to defaultChannel. Each branch calls ensureInitialized on the logger before
        // reading a channel from it.
        int i2 = level - 1;
        ServiceComponent component = (AnalyticsWrapper) this.target;
        if (i2 == 0) {
            MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            channel = logger.firstChannel;
        } else if (i2 == 1) {
            if (primary) {
                MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
                AppMeasurementImpl.ensureInitialized(logger);
                channel = logger.secondPrimaryChannel;
            } else {
                if (!secondary) {
                    MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
                    AppMeasurementImpl.ensureInitialized(logger);
                    channel = logger.secondFallbackChannel;
                } else {
                    MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
                    AppMeasurementImpl.ensureInitialized(logger);
                    channel = logger.secondChannel;
                }
            }
        } else if (i2 == 3) {
            MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            channel = logger.fourthChannel;
        } else if (i2 != 4) {
            MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            channel = logger.defaultChannel;
        } else if (primary) {
            MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
            AppMeasurementImpl.ensureInitialized(logger);
            channel = logger.fifthPrimaryChannel;
        } else {
            if (secondary) {
                MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
                AppMeasurementImpl.ensureInitialized(logger);
                channel = logger.fifthChannel;
            } else {
                MeasurementLogger logger = ((AppMeasurementImpl) component.target).logger;
                AppMeasurementImpl.ensureInitialized(logger);
                channel = logger.fifthFallbackChannel;
            }
        }
        // Picks the logging call by argument count. One argument goes to logArg with the argument
        // before the message, two and three use the matching calls, and zero or more than three
        // log the message alone, dropping any arguments. A null list throws a
        // NullPointerException.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.log(message);
                } else {
                    channel.logThreeArgs(message, args.get(0), args.get(1), args.get(2));
                }
            } else {
                channel.logTwoArgs(message, args.get(0), args.get(1));
            }
        } else {
            channel.logArg(args.get(0), message);
        }
    }

    /**
     * A null or empty appId is not queued. If a measurement object exists, a warning naming the
     * event goes to secondChannel; otherwise the event is dropped silently. A valid event is
     * handed to the database worker as a LogRunnable that carries this instance, so it is logged
     * asynchronously.
     */
    public void logEvent(String appId, String name, Bundle bundle) {
        if (TextUtils.isEmpty(appId)) {
            AppMeasurementImpl measurement = ((EventDatabase) this.target).appMeasurement;
            if (measurement == null) {
                return;
            }
            MeasurementLogger logger = measurement.logger;
            AppMeasurementImpl.ensureInitialized(logger);
            logger.secondChannel.logArg(name, "AppId not known when logging event");
            return;
        }
        EventDatabase database = ((EventDatabase) this.target);
        database.getWorker().enqueue(new LogRunnable(this, appId, name, bundle));
    }

    /**
     * Flips the fragment flag first, then uses the old value to decide the change. Turning
     * fullscreen on ORs in the bits and turning it off clears them, so a visibility of 0 becomes
     * 0x806 and then 0 again. setSystemUi still receives the new flag when there is no window.
     */
    public void toggleFullscreen() {
        BaseDetailFragment fragment = (BaseDetailFragment) target;
        boolean fullScreen = fragment.fullScreen;
        fragment.fullScreen = !fullScreen;
        Activity activity = fragment.z();
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x806: immersive, fullscreen and hidden navigation bar
            decorView.setSystemUiVisibility(!fullScreen ? systemUiVisibility | 0x806 : systemUiVisibility & ~0x806);
        }
        fragment.setSystemUi(fragment.fullScreen);
    }

    /**
     * Stops any playing audio before requesting focus. 3 is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN,
     * with no focus-change listener attached, and no request is made when audioManager is null.
     */
    public void requestAudioFocus() {
        BaseDetailFragment fragment = (BaseDetailFragment) this.target;
        fragment.stopAudio();
        AudioManager audioManager2 = fragment.audioManager;
        if (audioManager2 != null) {
            audioManager2.requestAudioFocus(null, 3, 1);
        }
    }

    /**
     * Kind 19; the target is whatever the registry returns when looking up the
     * CaptureSessionOnClosedNotCalledQuirk class.
     */
    public s_2(QuirkRegistry t) {
        this.kind = 19;
        this.target = t.find(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    /**
     * Kind 15. API 28 and above wrap the session in SessionImplApi28, while older versions wrap it
     * in SessionImplBase with the handler held in a DelegateHolder tagged 12.
     */
    public s_2(CameraCaptureSession impl, Handler compatExecutor) {
        this.kind = 15;
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new SessionImplApi28(impl, null);
        } else {
            this.target = new SessionImplBase(impl, new DelegateHolder(12, compatExecutor));
        }
    }

    /**
     * Returns null for every index.
     */
    public NodeBridge getChildCount(int index) {
        return null;
    }

    /**
     * Returns null for every index.
     */
    public NodeBridge getEventSink(int index) {
        return null;
    }

    /**
     * Ignores items whose id differs from the fragment's current item. With transitions enabled
     * and not yet postponed, it only starts the activity's postponed enter transition and returns.
     * With transitions enabled and postponed, it fades the background, and the foreground if
     * present, from alpha 0 to 1 over 300 ms. When transitions are disabled it skips the fades but
     * still reaches the image step.
     */
    public void onMediaItemShown(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        BaseDetailFragment fragment = (BaseDetailFragment) target;
        MediaItem mediaItem2 = fragment.currentItem;
        if (mediaItem2 == null || mediaItem2.id != mediaItem.id) {
            return;
        }
        if (fragment.isTransitionEnabled() && !fragment.postponed) {
            FragmentActivity activity = fragment.z();
            if (activity != null) {
                activity.supportStartPostponedEnterTransition();
                return;
            }
            return;
        }
        if (fragment.isTransitionEnabled()) {
            ViewGroup backgroundView = fragment.getBackgroundView();
            ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            ofFloat.setDuration(300L);
            ValueAnimator.AnimatorUpdateListener animatorUpdateListener = animation -> backgroundView.setAlpha((Float) animation.getAnimatedValue());
            ofFloat.addUpdateListener(animatorUpdateListener);
            ofFloat.start();
            ViewGroup foregroundView = fragment.getForegroundView();
            if (foregroundView != null) {
                ValueAnimator ofFloat2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                ofFloat2.setDuration(300L);
                ofFloat2.addUpdateListener(animation -> foregroundView.setAlpha((Float) animation.getAnimatedValue()));
                ofFloat2.start();
            }
        }
        // An ImageItem on the image detail fragment gets an ImageDetailRunnable posted 500 ms
        // later on its image view.
        ImageDetailFragment detailFragment = fragment.getImageDetailFragment();
        if (detailFragment != null && (detailFragment.mediaItem instanceof ImageItem)) {
            View imageView = detailFragment.mImageView;
            if (imageView == null) {
                // The Intrinsics call always throws; the throw null only tells Java this
                // path never continues.
                Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                throw null;
            }
            imageView.postDelayed(new ImageDetailRunnable(detailFragment, 0), 500L);
        }
    }

    /**
     * Shows nothing when no activity is available. The listener is attached after inflation, and
     * the popup is shown at offset 0,0 only if it is not already showing. A popup without an
     * anchor throws an IllegalStateException.
     */
    public void showPopupMenu(View anchorView) {
        ActionBarFragment fragment = (ActionBarFragment) this.target;
        FragmentActivity activity = fragment.z();
        if (activity != null) {
            ContextThemeWrapper wrapper;
            ContextHolder holder = new ContextHolder(wrapper = CaptureUtils.wrap(activity), anchorView);
            // Menu resource depends on the fragment's menu mode.
            if (fragment.menuMode == 0) {
                new MenuInflaterCompat(wrapper).inflate(2131623937, (MenuModel) holder.menu);
            } else {
                new MenuInflaterCompat(wrapper).inflate(2131623940, (MenuModel) holder.menu);
            }
            holder.listener = fragment.menuListener;
            PopupController popup = (PopupController) holder.helper;

            if (!popup.isShowing()) {
                if (popup.anchor == null) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                popup.show(0, 0, false, false);
            }
        }
    }

    /**
     * Kind 1 returns the held value. Any other kind expects an EventInterceptorHolder whose target
     * is an Application, and returns a new ApplicationHolder for it on each call.
     */
    public Object create() {
        switch (this.kind) {
            case 1:
                return ((ValueHolder) this.target).value;
            default:
                Application application = (Application) ((EventInterceptorHolder) this.target).target;
                return new ApplicationHolder(application);
        }
    }

    /**
     * The Void cast only checks the result's type and its value is not used; success is reported
     * through the owner's delegate.
     */
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        ((AppSetIdTask) ((ViewCallback) this.target).owner).delegate.notifyDone();
    }
}
