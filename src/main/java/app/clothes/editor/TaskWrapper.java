/*
 * Holds two objects, first and second, whose types and roles are fixed by the constructor through
 * kind. Kind 2 handles a failed trigger registration for a queued zzoh, with an immediate requeue,
 * doubling back-off, or drop and persist. Kind 7's D and b react to a t.v_2 session failing or
 * succeeding. Kind 4 shows and hides a non-cancelable dialog with a Lottie animation. Kind 13
 * formats bounds in toString. b, h, j, persistUris and the dialog methods do not check kind; they
 * cast first and second to the types their constructor stored.
 */
package app.clothes.editor;

import G.A0_2;
import G.H_2;
import G.S_2;
import G.T_2;
import G.y0_2;

import G8.u0_2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.lifecycle.MutableLiveData;
import androidx.work.multiprocess.parcelable.ParcelableForegroundRequestInfo;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.measurement.internal.zzoh;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import app.analytics.G0_2;
import app.analytics.N_2;
import app.analytics.V_2;
import app.analytics.f0_2;
import app.analytics.w0_2;

import t.Y_2;

import z1.E_2;

/**
 * Shared holder of two values whose behaviour is selected by {@code kind}.
 */
public final class TaskWrapper implements m2.n_2, J.c_2, v6.b_2 {
    /**
     * Chooses the branch in D and toString. Other methods rely on first and second having the
     * types they cast to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskWrapper(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void D(Throwable th) {
        A0_2 matchingConfig = null;
        switch (this.kind) {
            case 2:
                final G0_2 measurementHost = (G0_2) this.second;
                measurementHost.b1();
                measurementHost.u0 = false;
                // 1 = retriable, 2 = retry with back-off, 3 = drop
                int i = 2;
                f0_2 appMeasurementImpl = (f0_2) measurementHost.Y;
                if (appMeasurementImpl.o0.l1(null, l7.y.T0)) {
                    String message = th.getMessage();
                    measurementHost.z0 = false;
                    if (message != null) {
                        // An IllegalStateException, a message mentioning garbage collection, or an
                        // exception whose simple class name is ServiceUnavailableException counts
                        // as retriable. A message that also contains "Background" sets z0.
                        if ((th instanceof IllegalStateException) || message.contains("garbage collected") || th.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                            if (message.contains("Background")) {
                                measurementHost.z0 = true;
                            }
                            i = 1;
                        } else if ((th instanceof SecurityException) && !message.endsWith("READ_DEVICE_CONFIG")) {
                            // A SecurityException is dropped unless its message ends with
                            // READ_DEVICE_CONFIG; in that case it keeps the back-off default.
                            i = 3;
                        }
                    }
                }
                final zzoh uriSource = (zzoh) this.first;
                final N_2 measurementLogger = appMeasurementImpl.q0;
                // Maps i to 0 for retriable and 1 for back-off. Anything else drops the source.
                int outcome = i - 1;
                if (outcome == 0) {
                    f0_2.g(measurementLogger);
                    l7.M_2 appId = N_2.j1(appMeasurementImpl.l().h1());
                    l7.M_2 error = N_2.j1(th.toString());
                    measurementLogger.u0.h("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, error);
                    // Retriable: the delay counter resets to 1 and the source is queued again,
                    // with no timer scheduled here.
                    measurementHost.v0 = 1;
                    measurementHost.z1().add(uriSource);
                } else if (outcome == 1) {
                    measurementHost.z1().add(uriSource);
                    // Back-off always re-queues the source. Once v0 exceeds the limit read from
                    // l7.y.w0, v0 resets to 1 and only a log entry is written. Otherwise a retry
                    // is scheduled after v0 seconds.
                    if (measurementHost.v0 > ((Integer) l7.y.w0.a(null)).intValue()) {
                        measurementHost.v0 = 1;
                        f0_2.g(measurementLogger);
                        l7.M_2 appId = N_2.j1(appMeasurementImpl.l().h1());
                        l7.M_2 error = N_2.j1(th.toString());
                        measurementLogger.u0.h("registerTriggerAsync failed. May try later. App ID, throwable", appId, error);
                    } else {
                        f0_2.g(measurementLogger);
                        l7.M_2 appId = N_2.j1(appMeasurementImpl.l().h1());
                        l7.M_2 delay = N_2.j1(String.valueOf(measurementHost.v0));
                        l7.M_2 error = N_2.j1(th.toString());
                        measurementLogger.u0.i("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, error);
                        int delaySeconds = measurementHost.v0;
                        // The w0_2 is created on first back-off and reused for later ones.
                        if (measurementHost.w0 == null) {
                            measurementHost.w0 = new w0_2(measurementHost, appMeasurementImpl, 1);
                        }
                        measurementHost.w0.b(delaySeconds * 1000L);
                        // double the delay for the next attempt
                        int currentDelay = measurementHost.v0;
                        // Example: v0 of 1 schedules at 1000 ms and becomes 2, then 2000 ms and 4,
                        // until it exceeds the limit and resets.
                        measurementHost.v0 = currentDelay + currentDelay;
                    }
                } else {
                    f0_2.g(measurementLogger);
                    l7.M_2 appId = N_2.j1(appMeasurementImpl.l().h1());
                    measurementLogger.r0.h("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, th);
                    // Drop: the source's timestamp is persisted, the delay resets to 1, and A1()
                    // is called.
                    persistUris();
                    measurementHost.v0 = 1;
                    measurementHost.A1();
                }
                break;
            default:
                // Surface closed: finds the session config whose sessions include the closed one,
                // then posts that config's error listener on the executor from e_2.B().
                // Cancellation is logged only.
                if (th instanceof S_2) {
                    S_2 surfaceClosed = (S_2) th;
                    T_2 abstractCaptureSession = surfaceClosed.X;
                    // Stops at the first matching config. If none matches, or it has no error
                    // listener, nothing is posted.
                    for (A0_2 candidate : (Collection<A0_2>) ((t.v_2) this.second).X.B()) {
                        if (candidate.b().contains(abstractCaptureSession)) {
                            matchingConfig = candidate;
                            break;
                        }
                    }
                    if (matchingConfig != null) {
                        t.v_2 sheetBehaviorState = (t.v_2) this.second;
                        sheetBehaviorState.getClass();
                        I.c_2 executor = com.bumptech.glide.e_2.B();
                        y0_2 errorListener = matchingConfig.f;
                        if (errorListener != null) {
                            sheetBehaviorState.u("Posting surface closed", new Throwable());
                            executor.execute(new V.r_2(errorListener, 29, matchingConfig));
                        }
                    }
                } else if (th instanceof CancellationException) {
                    ((t.v_2) this.second).u("Unable to configure camera cancelled", null);
                } else {
                    // Other failures: if V0 is 10, F is called with 10 and an A.f_2 built from th.
                    // E() runs only when the failed session is still the current w0, so a failure
                    // of an older session leaves state alone.
                    if (((t.v_2) this.second).V0 == 10) {
                        ((t.v_2) this.second).F(10, new A.f_2(4, th), true);
                    }
                    u0_2.i("Camera2CameraImpl", "Unable to configure camera " + ((t.v_2) this.second), th);
                    t.v_2 sheetBehaviorState2 = (t.v_2) this.second;
                    if (sheetBehaviorState2.w0 == ((Y_2) this.first)) {
                        sheetBehaviorState2.E();
                    }
                }
                break;
        }
    }

    @Override
    public v6.j_2 h(String str) {
        u6.B_2 entry = u6.E_2.l;
        u6.E_2 store = q6.g_2.B.c;
        // Builds a u6.v_2 from the stored context and string plus the argument, and calls a1().
        // SUCCESS is returned whenever a1 returns without throwing.
        new u6.v_2((Context) this.first, (String) this.second, str, null).a1();
        return v6.j_2.SUCCESS;
    }

    @Override
    public void b(Object obj) {
        Void result = (Void) obj;
        // Success callback: moves V0 from 10 to 11 only when D0.b is 2. Otherwise it changes
        // nothing.
        if (((t.v_2) this.second).D0.b == 2 && ((t.v_2) this.second).V0 == 10) {
            ((t.v_2) this.second).G(11);
        }
    }

    /**
     * Adds this source's timestamp Y under key Z, so a repeated Z overwrites the earlier
     * timestamp. The whole map is then written as parallel arrays under uriSources and
     * uriTimestamps, where index i of each array belongs to the same entry.
     */
    public final void persistUris() {
        f0_2 appMeasurementImpl = (f0_2) ((G0_2) this.second).Y;
        V_2 triggerStore = appMeasurementImpl.p0;
        f0_2.e(triggerStore);
        SparseArray sparseArray = triggerStore.h1();
        zzoh uriSource = (zzoh) this.first;
        sparseArray.put(uriSource.Z, uriSource.Y);
        V_2 triggerStore2 = appMeasurementImpl.p0;
        f0_2.e(triggerStore2);
        int[] sources = new int[sparseArray.size()];
        long[] timestamps = new long[sparseArray.size()];
        // SparseArray keeps its keys in ascending order, so both arrays come out sorted by source.
        for (int i = 0; i < sparseArray.size(); i++) {
            sources[i] = sparseArray.keyAt(i);
            timestamps[i] = ((Long) sparseArray.valueAt(i)).longValue();
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("uriSources", sources);
        bundle.putLongArray("uriTimestamps", timestamps);
        triggerStore2.z0.E(bundle);
    }

    public final String toString() {
        switch (this.kind) {
            case 13:
                // Only kind 13 has a custom form. first and second are printed as the lower and
                // upper bound.
                return "Bounds{lower=" + ((q0.b_2) this.first) + " upper=" + ((q0.b_2) this.second) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 8: the first value is posted with postValue, which delivers it later on the main thread
     * rather than during construction.
     */
    public TaskWrapper(H_2 builder) {
        this.kind = 8;
        this.first = builder;
        // postValue is used rather than setValue, so this can run off the main thread.
        this.second = new MutableLiveData();
        ((MutableLiveData) this.second).postValue(new A.e_2(5, null));
    }

    public TaskWrapper(Context context) {
        this.kind = 4;
        // Kind 4: first holds the dialog and second the animation view from the inflated layout.
        // Neither back nor an outside touch closes the dialog.
        View viewInflate = LayoutInflater.from(context).inflate(2131492990, (ViewGroup) null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setView(viewInflate);
        this.first = builder.create();
        ((Dialog) this.first).setCanceledOnTouchOutside(false);
        // getWindow can return null, so the transparent background is set only when a window
        // exists.
        if (((Dialog) this.first).getWindow() != null) {
            ((Dialog) this.first).getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        this.second = (LottieAnimationView) viewInflate.findViewById(2131297535);
    }

    public TaskWrapper(Context context, String str) {
        this.kind = 5;
        this.second = str;
        // Kind 5: first is an editor for the private (mode 0) "app_shared_prefs" file. It is taken
        // from the application context, so no Activity is held.
        this.first = context.getApplicationContext().getSharedPreferences("app_shared_prefs", 0).edit();
    }

    public TaskWrapper(G0_2 measurementHost, zzoh uriSource) {
        this.kind = 2;
        this.first = uriSource;
        // measurementHost must be non-null. D and persistUris cast second back to G0_2.
        Objects.requireNonNull(measurementHost);
        this.second = measurementHost;
    }

    /**
     * Stops the animation first. Both steps tolerate null and a dialog that is not showing, so
     * repeated calls are harmless.
     */
    public void dismissDialog() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.second;
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        AlertDialog alertDialog = (AlertDialog) this.first;
        if (alertDialog == null || !alertDialog.isShowing()) {
            return;
        }
        alertDialog.dismiss();
    }

    /**
     * Returns early if the dialog is already showing, so repeated calls do not restart the
     * animation.
     */
    public void showDialog() {
        AlertDialog alertDialog = (AlertDialog) this.first;
        if (alertDialog == null || alertDialog.isShowing()) {
            return;
        }
        alertDialog.show();
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.second;
        if (lottieAnimationView == null || lottieAnimationView.isAnimating()) {
            return;
        }
        lottieAnimationView.playAnimation();
    }

    public TaskWrapper(Handler handler) {
        this.kind = 9;
        // Kind 9: first starts as an empty HashMap held alongside the handler.
        this.first = new HashMap();
        this.second = handler;
    }

    public TaskWrapper(t.v_2 sheetBehaviorState, Y_2 session) {
        this.kind = 7;
        this.second = sheetBehaviorState;
        this.first = session;
    }

    public TaskWrapper(j4.e_2 delegateHolder, e7.i_2 adLoader) {
        this.kind = 11;
        this.second = adLoader;
        // Registers a v8.b_2 wrapping this with delegateHolder. first is assigned only after that
        // call returns.
        delegateHolder.p(new v8.b_2(this));
        this.first = new HashSet();
    }

    public TaskWrapper(String str) {
        this.kind = 12;
        this.first = (ExtraSupportedOutputSizeQuirk) w.a_2.a.b(ExtraSupportedOutputSizeQuirk.class);
        this.second = new M0.p_2(str, 4);
    }

    public TaskWrapper(E_2 owner) {
        this.kind = 14;
        this.first = owner;
        // Identity-based set: membership uses == rather than equals, so equal but distinct objects
        // are kept separately.
        Set<Object> setNewSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(setNewSetFromMap, "newSetFromMap(...)");
        this.second = setNewSetFromMap;
    }

    /**
     * Wraps first and second in a ParcelableForegroundRequestInfo, converts it with od.a_2.F, and
     * sends it with the callback over the interface. A RemoteException propagates to the caller.
     */
    @Override
    public void j(IInterface iInterface, m2.q_2 callback) throws RemoteException {
        ((m2.e_2) iInterface).e1(callback, od.a_2.F(new ParcelableForegroundRequestInfo((String) this.first, (Y1.n_2) this.second)));
    }
}
