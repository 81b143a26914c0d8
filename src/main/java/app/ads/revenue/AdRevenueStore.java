/*
 * Holds, process-wide, the revenue counters' SharedPreferences and a coroutine scope. appContext
 * must be assigned before the first getRevenuePrefs call, because the lazy initializer
 * (DependencyProvider case 0) reads it and throws if it is unset.
 */
package app.ads.revenue;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

public final class AdRevenueStore {
    public static Context appContext;

    public static final Lazy revenuePrefsLazy;

    public static final ContextScope scope;

    static {
        DependencyProvider prefsProvider = new DependencyProvider(0);
        revenuePrefsLazy = LazyKt.lazy(prefsProvider);
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Pairs a SupervisorJob with the main dispatcher, so one failing child does not cancel its
        // siblings.
        CoroutineContext context = job.plus(Dispatchers.getMain());
        scope = new ContextScope(context);
    }

    public static final SharedPreferences getRevenuePrefs() {
        return (SharedPreferences) revenuePrefsLazy.getValue();
    }
}
