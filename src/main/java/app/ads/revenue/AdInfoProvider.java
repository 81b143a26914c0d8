/*
 * Serves as a bound, no-argument function whose caseIndex picks one of several actions on the
 * receiver held by its FunctionReferenceImpl base. Indices 0 to 4 fetch response info from the ad
 * object that PaidEventAttacher bound, so it can be read later when a paid event is reported.
 * Indices 5 and 6 call d() on the receiver. Any other index shuts down the receiver's coroutine
 * scope, invalidation client and connection manager. Every throwable raised inside invoke
 * propagates unchanged through sneakyThrow.
 */
package app.ads.revenue;

import R7.p_2;

import android.os.RemoteException;
import android.util.Log;

import androidx.activity.C_2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.H9_2;
import com.google.android.gms.internal.ads.S5_2;
import com.google.android.gms.internal.ads.hc_2;
import com.google.android.gms.internal.ads.qc_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ContextScope;

import feature.o_2;

import r6.K_2;
import r6.r0_2;

import u6.l_2;

import z1.E_2;
import z1.s_2;

public final class AdInfoProvider extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the branch of invoke. It must match the receiver's type, because each branch casts
     * getBoundReceiver() to its own class, and a mismatch raises ClassCastException.
     */
    public final int caseIndex;

    /**
     * Forwards the function-reference metadata to the base class, including the receiver later
     * returned by getBoundReceiver(), and keeps caseIndex for dispatch.
     */
    public AdInfoProvider(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseIndex) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.caseIndex) {
                case 0:
                    return ((l6.h) getBoundReceiver()).getResponseInfo();
                // This is the receiver attached under the AppOpen label. A RemoteException from
                // the remote call is logged and becomes an o_2 wrapping null instead of failing
                // the caller.
                case 1: {
                    S5_2 appOpenAd = (S5_2) getBoundReceiver();
                    appOpenAd.getClass();
                    r0_2 info;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        info = appOpenAd.a.c();
                    } catch (RemoteException e) {
                        v6.h.k("#007 Could not call remote method.", e);
                        info = null;
                    }
                    return new o_2(info);
                }
                // For the interstitial receiver, the result is an o_2 wrapping null when its
                // remote object c is null or when the call throws RemoteException.
                case 2: {
                    H9_2 interstitialAd = (H9_2) (w6.a_2) getBoundReceiver();
                    interstitialAd.getClass();
                    r0_2 info = null;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        K_2 remoteAd = interstitialAd.c;
                        if (remoteAd != null) {
                            info = remoteAd.a();
                        }
                    } catch (RemoteException e) {
                        v6.h.k("#007 Could not call remote method.", e);
                    }
                    return new o_2(info);
                }
                // The rewarded receiver is handled like the interstitial case, but through field b
                // and method i().
                case 3: {
                    qc_2 rewardedAd = (qc_2) getBoundReceiver();
                    rewardedAd.getClass();
                    r0_2 info = null;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        hc_2 remoteAd = rewardedAd.b;
                        if (remoteAd != null) {
                            info = remoteAd.i();
                        }
                    } catch (RemoteException e) {
                        v6.h.k("#007 Could not call remote method.", e);
                    }
                    return new o_2(info);
                }
                case 4:
                    return ((NativeAd) getBoundReceiver()).getResponseInfo();
                // Cases 5 and 6 behave identically: both call d() on the bound receiver and return
                // Unit.
                case 5:
                    ((C_2) getBoundReceiver()).d();
                    return Unit.INSTANCE;
                case 6:
                    ((C_2) getBoundReceiver()).d();
                    return Unit.INSTANCE;
                // Teardown runs in a fixed order: cancel the scope's job first, then stop the
                // invalidation client once, then close the connection manager's resource f.
                default: {
                    E_2 database = (E_2) getBoundReceiver();
                    ContextScope coroutineScope = database.a_3;
                    // Throws UninitializedPropertyAccessException if the scope was never set; at
                    // that point nothing has been torn down yet.
                    if (coroutineScope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                        throw null;
                    }
                    Job.Key jobKey = Job.Key;
                    Job job = (Job) coroutineScope.getCoroutineContext().get(jobKey);
                    // A scope whose context has no Job cannot be cancelled, so this fails with
                    // IllegalStateException before the client or connections are touched.
                    if (job == null) {
                        throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: "
                                + coroutineScope).toString());
                    }
                    job.cancel((java.util.concurrent.CancellationException) null);
                    s_2 client = database.j().j;
                    // compareAndSet(false, true) on flag e lets the stop run at most once, so a
                    // repeated invoke skips unregistering and unbinding a second time.
                    if (client != null && client.e.compareAndSet(false, true)) {
                        client.b.c(client.i);
                        try {
                            z1.h service = client.g;
                            if (service != null) {
                                service.F2(client.j, client.f);
                            }
                        } catch (RemoteException e) {
                            Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e);
                        }
                        p_2 connection = client.k;
                        client.c.unbindService(connection);
                    }
                    l_2 connectionManager = database.e;
                    // Throws if connectionManager was never set; by then the job is already
                    // cancelled and the client stopped.
                    if (connectionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                        throw null;
                    }
                    ((B1.b_2) connectionManager.f).close();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Throwables are not wrapped, so callers see the original exception type, including
            // checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
