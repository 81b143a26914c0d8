package app.ads.revenue;

import Ma.m_2;

import android.content.Context;
import android.content.SharedPreferences;

import d0.o_2;

import kotlin.coroutines.CoroutineContext;

import uc.F_2;
import uc.n0_2;
import uc.w_2;

public final class AdRevenueStore {
    /**
     * Must be assigned before the first getRevenuePrefs() call, because the preferences are
     * created lazily from it on first access.
     */
    public static Context appContext;

    public static final m_2 revenuePrefsLazy;

    public static final o_2 scope;

    static {
        DependencyProvider prefsProvider = new DependencyProvider(0);
        revenuePrefsLazy = new m_2(prefsProvider);
        n0_2 job = w_2.d();
        Bc.e_2 dispatcher = F_2.a;
        CoroutineContext context = a.a_2.y(job, zc.m_2.a);
        scope = new o_2(context);
    }

    public static final SharedPreferences getRevenuePrefs() {
        return (SharedPreferences) revenuePrefsLazy.getValue();
    }
}
