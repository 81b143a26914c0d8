/*
 * Shared delegate that holds a kind code and one target object; each method casts the target to
 * the type it needs, so calling a method on an instance built with another target throws
 * ClassCastException. N and O decide whether a measurement session is due, and both end in P,
 * which stores the session id and logs the start events. J builds a key whose id comes from M once
 * H confirms that no key in the keyset uses it. v and onCancel set a detail fragment's look during
 * a drag and after the drag is abandoned; other methods share media, tear down scheduled actions
 * and pick camera dynamic ranges.
 */
package com.google.android.material.internal;

import android.app.ActivityManager;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;

import app.analytics.AppMeasurementImpl;
import app.analytics.MeasurementHost;
import app.analytics.TriggerStore;
import app.analytics.i1;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Iterator;

import q8.N_2;
import q8.Q_2;
import q8.V_2;
import q8.W;
import q8.h0_2;

import G.Bindable;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import t.ScheduledAction;
import t.TargetWrapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.fragment.StartGuideFragment;

import java.security.SecureRandom;

import app.ads.promotion.AdsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import listener.ZoomListener;

/** Shared delegate whose behaviour is selected by the kind passed to its constructor. */
public final class b_2 implements ZoomListener {
    /** Selects which behaviour the shared callbacks run. */
    public final int X;
    /** Object the callbacks act on. */
    public Object Y;

    /**
     * Kind 13 leaves Y null, kind 20 fetches the quirk by class from w.a_2.a, and every other kind
     * gets a new e7.e_2(9).
     */
    public b_2(int kind) {
        this.X = kind;
        switch (kind) {
            case 13:
                return;
            case 20:
                this.Y = (ExtraSupportedSurfaceCombinationsQuirk) w.a_2.a.b(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            default:
                this.Y = new e7.e_2(9);
                return;
        }
    }

    public b_2(Function0 callback) {
        // Always kind 24, and the callback must also be a Lambda or the cast fails.
        this.X = 24;
        this.Y = (kotlin.jvm.internal.Lambda) callback;
    }

    public b_2(int kind, Object target) {
        this.X = kind;
        this.Y = target;
    }

    /** Returns a random positive, non-zero key id. */
    public static int M() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        int value = 0;
        // Loops until the value is non-zero, so 0 is never returned.
        while (value == 0) {
            secureRandom.nextBytes(bytes);
            // Masking the first byte with 127 clears the sign bit, so the result lies in
            // 1..2147483647; the bytes 0x80, 0x00, 0x00, 0x05 give 5.
            value = ((bytes[0] & Byte.MAX_VALUE) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        return value;
    }

    /**
     * Wraps a collection item info, built from the row and column position and the two flags, as
     * kind 25.
     */
    public static b_2 L(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new b_2(25, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    public void E(boolean enabled) {}

    /**
     * Void has no instances, so any result other than null throws ClassCastException; nothing else
     * is done.
     */
    public void b(Object result) {
        Void value = (Void) result;
    }

    /**
     * Fills a bundle with the change-background view's current state for the tapped item: one id
     * adds the background color and the other adds the border stroke and color, while any other id
     * returns an empty bundle.
     */
    public Bundle w(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Bundle bundle = new Bundle();
        int itemId = item.getItemId();
        IDPhotoChangeBgView changeBgView = (IDPhotoChangeBgView) this.Y;
        if (itemId == 2131296648) {
            bundle.putParcelable("backgroundColor", changeBgView.getBackgroundColor());
        } else if (itemId == 2131296644) {
            bundle.putInt("borderStroke", changeBgView.getBorderSize());
            bundle.putInt("borderColor", changeBgView.getBorderColor());
        }
        return bundle;
    }

    public void f(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    /**
     * Runs the callback stored by the Function0 constructor; on any other kind the cast fails.
     */
    public void e() {
        ((Function0) this.Y).invoke();
    }

    public void d(View view) {}

    public void o() {}

    /**
     * Shows a bordered native ad inside the guide container, and does nothing while the fragment
     * has no activity, because the ads manager is looked up through the activity's application.
     */
    public void c() {
        StartGuideFragment startGuideFragment = (StartGuideFragment) this.Y;
        FrameLayout guide_container = startGuideFragment.getGuideContainer();
        FragmentActivity activity = startGuideFragment.getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            AdsManager.instanceHolder.getInstance(application).showNativeAdWithBorder(activity, guide_container, 0, false, null);
        }
    }

    /**
     * Kind 8; a null measurement object is rejected with NullPointerException.
     */
    public b_2(i1 measurement) {
        this.X = 8;
        Objects.requireNonNull(measurement);
        this.Y = measurement;
    }

    /**
     * Checks at the current wall-clock time whether l1 says a new session is due; if it is, sets
     * the x0 flag and starts a session at once only when the process reports importance 100, the
     * foreground case named in the log.
     */
    public void N() {
        i1 measurement = (i1) this.Y;
        measurement.b1();
        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) measurement.Y;
        TriggerStore store = appMeasurement.p0;
        AppMeasurementImpl.e(store);
        W6.a_2 clock = appMeasurement.v0;
        clock.getClass();
        if (store.l1(System.currentTimeMillis())) {
            TriggerStore store2 = appMeasurement.p0;
            AppMeasurementImpl.e(store2);
            store2.x0.b(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance == 100) {
                l7.N_2 logger = appMeasurement.q0;
                AppMeasurementImpl.g(logger);
                logger.z0.f("Detected application was in foreground");
                clock.getClass();
                P(System.currentTimeMillis());
            }
        }
    }

    /**
     * When l1 reports that the timestamp calls for a new session, sets x0 and calls g1 on l(); the
     * timestamp is then always stored in B0, and a session starts whenever x0 is set, including a
     * flag left set by N while the process was not in the foreground.
     */
    public void O(long timeMillis) {
        i1 measurement = (i1) this.Y;
        measurement.b1();
        measurement.f1();
        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) measurement.Y;
        TriggerStore store = appMeasurement.p0;
        AppMeasurementImpl.e(store);
        boolean expired = store.l1(timeMillis);
        TriggerStore store2 = appMeasurement.p0;
        if (expired) {
            AppMeasurementImpl.e(store2);
            store2.x0.b(true);
            appMeasurement.l().g1();
        }
        AppMeasurementImpl.e(store2);
        store2.B0.b(timeMillis);
        if (store2.x0.a()) {
            P(timeMillis);
        }
    }

    /**
     * Does nothing unless appMeasurement.a() returns true; otherwise stores the timestamp in B0
     * and logs the elapsed-realtime clock before starting the session.
     */
    public void P(long timeMillis) {
        i1 measurement = (i1) this.Y;
        measurement.b1();
        AppMeasurementImpl appMeasurement = (AppMeasurementImpl) measurement.Y;
        if (appMeasurement.a()) {
            TriggerStore store = appMeasurement.p0;
            AppMeasurementImpl.e(store);
            store.B0.b(timeMillis);
            appMeasurement.v0.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            l7.N_2 logger = appMeasurement.q0;
            AppMeasurementImpl.g(logger);
            Long elapsedRealtimeValue = elapsedRealtime;
            logger.z0.g(elapsedRealtimeValue, "Session started, time");
            // The session id is the timestamp in whole seconds: 12345 ms gives 12.
            long sessionId = timeMillis / 1000L;
            Long sessionIdValue = sessionId;
            MeasurementHost host = appMeasurement.x0;
            AppMeasurementImpl.f(host);
            host.m1(timeMillis, sessionIdValue, "auto", "_sid");
            AppMeasurementImpl.e(store);
            store.C0.b(sessionId);
            // Clearing x0 stops later O calls from starting another session until l1 flags one
            // again.
            store.x0.b(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId);
            AppMeasurementImpl.f(host);
            host.j1(timeMillis, bundle, "auto", "_s");
            // A referrer stored in H0 adds a second event, _ssr, that carries it as _ffr; with
            // none stored the method stops after the _s event.
            String referrer = store.H0.h();
            if (TextUtils.isEmpty(referrer)) {
                return;
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            AppMeasurementImpl.f(host);
            host.j1(timeMillis, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Returns false whatever the fragment's state; getClass only forces the cast, and a null
     * target throws NullPointerException.
     */
    public boolean B() {
        ((o4.BaseDetailFragment) this.Y).getClass();
        return false;
    }

    public boolean C() {
        ((o4.BaseDetailFragment) this.Y).getClass();
        return false;
    }

    /**
     * Uses the fragment's x0(), the same check that v and onCancel make before calling L0 and J0.
     */
    public boolean h() {
        return ((o4.BaseDetailFragment) this.Y).x0();
    }

    public float g() {
        ((o4.BaseDetailFragment) this.Y).getClass();
        return 0.0f;
    }

    /**
     * Finishes the host activity with its exit transition; a fragment with no activity is left
     * alone.
     */
    public void onDismiss() {
        Activity activity = ((o4.BaseDetailFragment) this.Y).z();
        if (activity != null) {
            activity.finishAfterTransition();
        }
    }

    public void l() {
        ((o4.BaseDetailFragment) this.Y).getClass();
    }

    /**
     * Undoes v after an abandoned drag: it re-enables paging input, restores full-opacity
     * backgrounds and the bar, and calls J0 where v called L0.
     */
    public void onCancel() {
        int mainBackground;
        o4.BaseDetailFragment fragment = (o4.BaseDetailFragment) this.Y;
        fragment.F0().setUserInputEnabled(true);
        // When m1 is set, a fixed color replaces the theme attribute; if the attribute is missing,
        // getColor returns its second argument.
        if (fragment.m1) {
            mainBackground = -16777216;
        } else {
            Context context = fragment.F0().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{2130969902});
            Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
            mainBackground = typedArray.getColor(0, -65281);
            // Recycled right after the single read so that the styled-attribute array is released.
            typedArray.recycle();
        }
        View mainView = fragment.p1;
        // p1 must be set before a drag ends; otherwise Kotlin's uninitialized-property exception
        // is thrown.
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            throw null;
        }
        mainView.setBackgroundColor(mainBackground);
        int galleryBackground = -16777216;
        if (!fragment.m1) {
            Context context2 = fragment.F0().getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            TypedArray typedArray2 = context2.obtainStyledAttributes(new int[]{2130969009});
            Intrinsics.checkNotNullExpressionValue(typedArray2, "obtainStyledAttributes(...)");
            galleryBackground = typedArray2.getColor(0, -65281);
            typedArray2.recycle();
        }
        fragment.F0().setBackgroundColor(galleryBackground);
        View bar = fragment.D0();
        Context context3 = fragment.D0().getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // The bar stays GONE (8) when A.d_2.q returns true for its context or m1 is set, and is
        // VISIBLE (0) otherwise.
        bar.setVisibility(A.d_2.q(context3) || fragment.m1 ? 8 : 0);
        if (fragment.x0()) {
            fragment.J0();
        }
    }

    public void p(float alpha) {
        ((o4.BaseDetailFragment) this.Y).getClass();
    }

    /**
     * Called as the drag progresses: locks paging input, fades the main view's background by the
     * drag amount, makes the gallery background transparent and hides the bar.
     */
    public void v(float scale) {
        o4.BaseDetailFragment fragment = (o4.BaseDetailFragment) this.Y;
        fragment.F0().setUserInputEnabled(false);
        // Opacity falls linearly with the absolute scale: 0.4 gives 255 - 102 = 153, 0 keeps 255,
        // and the sign of scale has no effect.
        int alpha = 255 - ((int) (Math.abs(scale) * 255));
        int mainBackground;
        if (fragment.m1) {
            mainBackground = -16777216;
        } else {
            Context context = fragment.F0().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{2130969902});
            Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
            mainBackground = typedArray.getColor(0, -65281);
            typedArray.recycle();
        }
        View mainView = fragment.p1;
        if (mainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
            throw null;
        }
        // Only the alpha channel changes; red, green and blue come from the resolved base color,
        // which onCancel later sets at full opacity.
        mainView.setBackgroundColor(Color.argb(alpha, Color.red(mainBackground), Color.green(mainBackground), Color.blue(mainBackground)));
        fragment.F0().setBackgroundColor(0);
        fragment.D0().setVisibility(8);
        if (fragment.x0()) {
            fragment.L0();
        }
    }

    /** Creates a key from the template, using a random id not yet in the keyset. */
    public synchronized V_2 J(Q_2 keyTemplate) throws GeneralSecurityException {
        N_2 keyData = j8.j_2.d(keyTemplate);
        int keyId;
        // Redraws the id from M until H finds no key in the current keyset with that id, so the
        // new key's id never matches an existing one.
        synchronized (this) {
            keyId = M();
            while (H(keyId)) {
                keyId = M();
            }
        }
        // The output prefix defaults to TINK and takes the template's own prefix type whenever
        // that type is anything other than UNKNOWN_PREFIX.
        h0_2 outputPrefixType = h0_2.TINK;
        h0_2 templatePrefixType = keyTemplate.q();
        if (templatePrefixType != h0_2.UNKNOWN_PREFIX) {
            outputPrefixType = templatePrefixType;
        }
        // builder.c() runs before each write to builder.Y; the four writes store the key data, the
        // id, one field set without an argument, and the prefix type.
        com.google.crypto.tink.shaded.protobuf.t_2 builder = V_2.v();
        builder.c();
        V_2.m((V_2) builder.Y, keyData);
        builder.c();
        V_2.p((V_2) builder.Y, keyId);
        builder.c();
        V_2.o((V_2) builder.Y);
        builder.c();
        V_2.n((V_2) builder.Y, outputPrefixType);
        return (V_2) builder.a();
    }

    /**
     * Scans the keyset's key list in order and returns on the first key whose r() equals the id;
     * an empty keyset yields false.
     */
    public synchronized boolean H(int keyId) {
        Iterator<V_2> it = Collections.unmodifiableList(((W) ((q8.T_2) this.Y).Y).q()).iterator();
        while (it.hasNext()) {
            if (it.next().r() == keyId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the keyset through a(); a keyset with zero keys is rejected with
     * GeneralSecurityException and is not wrapped.
     */
    public synchronized i2.f_2 G() throws GeneralSecurityException {
        W keyset = (W) ((q8.T_2) this.Y).a();
        if (keyset.p() <= 0) {
            throw new GeneralSecurityException("empty keyset");
        }
        return new i2.f_2(1, keyset);
    }

    /**
     * When the action fails, disposes its bindables and cancels its task, does the same for each
     * action listed before it in the owner, and finally removes it from the owner's set.
     */
    public void D(Throwable th) {
        ScheduledAction action = (ScheduledAction) this.Y;
        // Disposing and nulling the list under the action's lock means a second pass finds null
        // and disposes nothing twice.
        synchronized (action.lock) {
            List disposables = action.disposables;
            if (disposables != null) {
                Iterator it = disposables.iterator();
                while (it.hasNext()) {
                    ((Bindable) it.next()).b();
                }
                action.disposables = null;
            }
        }
        action.task.c();
        TargetWrapper owner = action.owner;
        // The loop stops on reaching the failed action, so actions listed after it keep running.
        for (ScheduledAction other : (ArrayList<ScheduledAction>) owner.getActions()) {
            if (other == action) {
                break;
            }
            synchronized (other.lock) {
                List otherDisposables = other.disposables;
                if (otherDisposables != null) {
                    Iterator it = otherDisposables.iterator();
                    while (it.hasNext()) {
                        ((Bindable) it.next()).b();
                    }
                    other.disposables = null;
                }
            }
            other.task.c();
        }
        // Removal holds the owner's actionsLock, not the action's own lock.
        synchronized (owner.actionsLock) {
            ((LinkedHashSet) owner.actions).remove(action);
        }
    }

    /**
     * Collects the URIs of the selected media items, skipping items that have none, and offers
     * them through a share chooser.
     */
    public void y() {
        ArrayList<Uri> uris = new ArrayList<>();
        m4.b_2 fragment = (m4.b_2) this.Y;
        Context context = fragment.B();
        if (context != null) {
            for (MediaItem item : (ArrayList<MediaItem>) fragment.p1) {
                Uri uri = item.uri;
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        Context chooserContext = fragment.B();
        // Shares only 1 to 500 URIs; an empty selection, more than 500 items or a detached
        // fragment does nothing.
        if (chooserContext != null && 1 <= uris.size() && uris.size() < 501) {
            // One URI uses SEND with a single stream extra, and two or more use SEND_MULTIPLE with
            // the list.
            Intent intent = uris.size() > 1 ? new Intent("android.intent.action.SEND_MULTIPLE") : new Intent("android.intent.action.SEND");
            if (uris.size() > 1) {
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            } else {
                intent.putExtra("android.intent.extra.STREAM", (Parcelable) uris.get(0));
            }
            intent.setType("image/*");
            chooserContext.startActivity(Intent.createChooser(intent, chooserContext.getString(2131951959)));
        }
    }

    /**
     * On API 33 and above, reads the camera's dynamic range profiles and wraps them as kind 18; on
     * older APIs, or when the camera reports none, the shared default v.d_2.a is returned.
     */
    public static b_2 k(u.i_2 cameraCharacteristicsCompat) {
        int sdkInt = Build.VERSION.SDK_INT;
        b_2 dynamicRanges = null;
        if (sdkInt >= 33) {
            DynamicRangeProfiles dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristicsCompat.a(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (dynamicRangeProfiles != null) {
                // This check repeats the API guard made above, so it cannot fail here.
                com.bumptech.glide.e_2.g(sdkInt >= 33, "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.");
                dynamicRanges = new b_2(18, new v.c_2(dynamicRangeProfiles));
            }
        }
        return dynamicRanges == null ? v.d_2.a : dynamicRanges;
    }
}
