/*
 * Packs several unrelated interface implementations into one class: a flag-reading get(), a MAC
 * factory, a window-insets padding handler, a remote work-state update, constant keyframe-source
 * answers and a thread launcher. Only get() looks at kind, so every other method behaves the same
 * for each shared constant. get() returns a boxed value whose type depends on kind, and callers
 * cast it.
 */
package app.analytics;

import android.content.Context;
import android.view.View;

import androidx.work.multiprocess.RemoteWorkManagerClient;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.X3_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.Y3_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.z3_2;

import com.google.android.material.internal.E_2;

import anim.Keyframe;
import callbacks.FlagCallback;
import concurrent.ResultFuture;
import crypto.EngineCreator;
import dispatch.HandleResult;
import dispatch.HandlerConfig;
import dispatch.MessageHandler;
import futures.FutureTransforms;
import keyframes.KeyframeSource;
import remote.RemoteManager;
import app.clothes.editor.TaskWrapper;
import threads.WorkerThread;
import views.ViewHelper;
import views.WindowInsetsWrapper;
import work.RemoteStateUpdater;
import work.WorkStateInfo;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;
import java.util.UUID;
import java.util.WeakHashMap;

import javax.crypto.Mac;

public final class FlagValues implements ValueSupplier, RemoteStateUpdater,
        KeyframeSource, EngineCreator, E_2, MessageHandler, FlagCallback {

    public static final FlagValues FLAG_BOOLEAN_0 = new FlagValues(0);
    public static final FlagValues FLAG_INT_1 = new FlagValues(1);
    public static final FlagValues FLAG_BOOLEAN_2 = new FlagValues(2);
    public static final FlagValues FLAG_BOOLEAN_3 = new FlagValues(3);
    public static final FlagValues FLAG_BOOLEAN_4 = new FlagValues(4);
    public static final FlagValues FLAG_BOOLEAN_5 = new FlagValues(5);
    public static final FlagValues FLAG_BOOLEAN_6 = new FlagValues(6);
    public static final FlagValues FLAG_BOOLEAN_7 = new FlagValues(7);
    // Selects which behaviour this shared instance provides.
    public final int kind;
    public FlagValues(int i) { this.kind = i; }

    /**
     * config is not stored, and kind 14 has no get() case, so such an instance reads through the
     * default branch.
     */
    public FlagValues(HandlerConfig config) { this.kind = 14; }

    /**
     * Every case first reads FlagConfig.FLAGS, which forces that class to initialise, and touches
     * a holder before calling b() on a static value. Kind 1 yields an Integer, and kinds 0 and 2
     * to 6 yield a Boolean.
     */
    @Override public Object get() { switch (kind) {
                case 0: {
                    List flags = FlagConfig.FLAGS;
                    Y2_2.Y.get();
                    return (Boolean) a3_2.C.b();
                }
                case 1: {
                    List flags = FlagConfig.FLAGS;
                    Y2_2.Y.get();
                    // Narrowing the Long keeps only its low 32 bits, so a stored 4294967297L
                    // becomes 1.
                    return (int) ((Long) a3_2.i0.b()).longValue();
                }
                case 2: {
                    List flags = FlagConfig.FLAGS;
                    n4_2 holder = (n4_2) m4_2.Y.X.X;
                    return (Boolean) o4_2.a.b();
                }
                case 3: {
                    List flags = FlagConfig.FLAGS;
                    Y3_2 holder = (Y3_2) X3_2.Y.X.X;
                    return (Boolean) Z3_2.a.b();
                }
                case 4: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.a.b();
                }
                case 5: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.e.b();
                }
                case 6: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.d.b();
                }
                // Serves kind 7 and any other kind. Because the value is unboxed, a null stored
                // value throws NullPointerException here.
                default: {
                    A3_2 holder = (A3_2) z3_2.Y.X.X;
                    boolean booleanValue = (Boolean) B3_2.a.b();
                    return new Boolean(booleanValue);
                } } }


    @Override
    public Object createMac(String s, Provider provider) throws NoSuchAlgorithmException {
        // A null provider uses the default provider lookup. Otherwise the algorithm must exist in
        // that provider, or NoSuchAlgorithmException propagates to the caller.
        return provider == null ? Mac.getInstance(s) : Mac.getInstance(s, provider);
    }

    @Override
    public WindowInsetsWrapper c(View v,
                            WindowInsetsWrapper windowInsets, com.google.android.material.internal.F_2 paddings) {
        // Insets are added to the values paddings already holds, so the object is mutated and
        // keeps them afterwards. Top (b) is passed through unchanged.
        paddings.d += windowInsets.getBottomInset();
        WeakHashMap viewMap = ViewHelper.VIEW_MAP;
        // Layout direction 1 is RTL in Android, where start is the right edge. With left inset 10
        // and right inset 20, LTR adds 10 to start and 20 to end, while RTL adds 20 to start and
        // 10 to end.
        boolean isRtl = v.getLayoutDirection() == 1;
        int insetStart = windowInsets.getLeftInset();
        int insetEnd = windowInsets.getRightInset();
        paddings.a += isRtl ? insetEnd : insetStart;
        paddings.c += isRtl ? insetStart : insetEnd;
        v.setPaddingRelative(paddings.a, paddings.b, paddings.c, paddings.d);
        return windowInsets;
    }

    @Override
    public ResultFuture updateRemoteState(Context context, UUID uuid, WorkStateInfo stateInfo) {
        // The manager is cast to RemoteWorkManagerClient, so a manager of another type throws
        // ClassCastException. The task carries the UUID as a string, the code 3 and stateInfo.
        RemoteManager manager = RemoteManager.getInstance(context);
        String id = uuid.toString();
        RemoteWorkManagerClient client = (RemoteWorkManagerClient) manager;
        return FutureTransforms.transform(client.c(new TaskWrapper(id, 3, stateInfo)), RemoteWorkManagerClient.j, client.c);
    }

    @Override
    public boolean accept(float f) {
        throw new IllegalStateException("not implemented");
    }

    /**
     * These keyframe-source answers are constants: never limited, scale 1, minimum 0 and always
     * empty.
     */
    @Override
    public boolean isLimitReached(float f) {
        return false;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public float getMinValue() {
        return 0.0f;
    }

    @Override
    public HandleResult launchThread(String str) {
        // The thread is started but not joined, so SUCCESS only means it was launched.
        new WorkerThread(2, str).start();
        return HandleResult.SUCCESS;
    }

    @Override
    public Keyframe getUnsupported() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }
}
