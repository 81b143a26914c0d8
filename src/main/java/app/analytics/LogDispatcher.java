/*
 * Gathers logging and assorted service hooks in one class whose kind picks behaviour. get() reads
 * a stored flag value. log and logWithThrowable send text to System.out when kind is 9, and to
 * Android's log under the EventBus tag otherwise. toAndroidLogPriority maps java.util.logging
 * levels to Android priorities for that second path. The remaining methods delegate to
 * CamcorderProfile, the analytics registrar or the remote work client, or do nothing.
 */
package app.analytics;

import android.content.Context;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.work.multiprocess.RemoteWorkManagerClient;

import app.navigation.MenuArgumentsProvider;

import callbacks.LoggerCallback;
import components.ResultListener;
import components.TargetWrapper;
import concurrent.ResultFuture;
import eventbus.BusLogger;
import futures.FutureTransforms;
import intrinsics.NullChecks;
import jobs.DataTask;
import media.ProfileSource;
import registry.InstanceFactory;
import remote.RemoteManager;
import app.capture.TextJoiner;
import work.RemoteDataUpdater;
import work.WorkData;

import com.google.android.gms.internal.measurement.C3_2;
import com.google.android.gms.internal.measurement.D3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.N3;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.S3_2;
import com.google.android.gms.internal.measurement.T3;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.b3;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.d4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.f4_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.PrintStream;
import java.io.Serializable;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;

public final class LogDispatcher implements ValueSupplier, RemoteDataUpdater, BusLogger,
        MenuArgumentsProvider, InstanceFactory, ProfileSource, ResultListener, LoggerCallback {
    public static final LogDispatcher LOG_LEVEL_0 = new LogDispatcher(0);
    public static final LogDispatcher LOG_LEVEL_1 = new LogDispatcher(1);
    public static final LogDispatcher LOG_LEVEL_2 = new LogDispatcher(2);
    public static final LogDispatcher LOG_LEVEL_3 = new LogDispatcher(3);
    public static final LogDispatcher LOG_LEVEL_4 = new LogDispatcher(4);
    public static final LogDispatcher LOG_LEVEL_5 = new LogDispatcher(5);
    public static final LogDispatcher LOG_LEVEL_6 = new LogDispatcher(6);
    public static final LogDispatcher LOG_LEVEL_7 = new LogDispatcher(7);
    /**
     * Kind 14 has no get() case, so this instance reads through the default branch.
     */
    public static final LogDispatcher LOG_LEVEL_14 = new LogDispatcher(14);
    // Selects which behaviour this shared instance provides; 9 logs to System.out.
    public final int kind;

    public LogDispatcher(int i) { this.kind = i; }

    /**
     * Thresholds follow the standard Level values: FINER 400 and FINEST 300 give VERBOSE, FINE 500
     * and CONFIG 700 give DEBUG, INFO 800 gives INFO, WARNING 900 gives WARN, and SEVERE 1000 or
     * higher gives ERROR. A custom level of 850 maps to INFO.
     */
    public static int toAndroidLogPriority(Level level) {
        int intVal = level.intValue();
        if (intVal < 800) {
            if (intVal < 500) {
                return android.util.Log.VERBOSE;
            } else {
                return android.util.Log.DEBUG;
            }
        }
        if (intVal < 900) {
            return android.util.Log.INFO;
        }
        if (intVal < 1000) {
            return android.util.Log.WARN;
        }
        return android.util.Log.ERROR;
    }

    /**
     * Each case reads FlagConfig.FLAGS to force its initialisation and touches a holder before
     * reading the stored value. Kinds 0 and 2 return an Integer narrowed from a Long, kinds 1 and
     * 3 to 6 return a Boolean, and every other kind falls to default.
     */
    @Override public Object get() { switch (kind) {
                case 0: {
                    List flags = FlagConfig.FLAGS;
                    Y2_2.Y.get();
                    return (int) ((Long) a3_2.B.b()).longValue();
                }
                case 1: {
                    List flags = FlagConfig.FLAGS;
                    r3_2 holder = (r3_2) q3_2.Y.X.X;
                    return (Boolean) s3_2.c.b();
                }
                case 2: {
                    List flags = FlagConfig.FLAGS;
                    c3_2 holder = (c3_2) b3.Y.X.X;
                    return (int) ((Long) d3_2.a.b()).longValue();
                }
                case 3: {
                    List flags = FlagConfig.FLAGS;
                    e4_2 holder = (e4_2) d4_2.Y.X.X;
                    return (Boolean) f4_2.a.b();
                }
                case 4: {
                    List flags = FlagConfig.FLAGS;
                    L3_2.Y.get();
                    return (Boolean) N3.h.b();
                }
                case 5: {
                    List flags = FlagConfig.FLAGS;
                    i3_2 holder = (i3_2) h3_2.Y.X.X;
                    return (Boolean) j3_2.b.b();
                }
                case 6: {
                    List flags = FlagConfig.FLAGS;
                    S3_2 holder = (S3_2) R3_2.Y.X.X;
                    return (Boolean) T3.a.b();
                }
                default: {
                    D3_2 holder = (D3_2) C3_2.Y.X.X;
                    // Unboxing means a null stored value throws NullPointerException rather than
                    // returning null.
                    boolean booleanValue = (Boolean) E3_2.a.b();
                    return new Boolean(booleanValue);
                } } }



    @Override
    public void log(String message, Level level) {
        // Kind 9 prints even Level.OFF messages, formatted like "[WARNING] text". Other kinds drop
        // OFF and log at the mapped priority, so Level.WARNING becomes Log.WARN.
        switch (kind) { case 9:
                System.out.println("[" + level + "] " + message);
                break;
            default:
            if (level != Level.OFF) {
                int priority = toAndroidLogPriority(level);
                Log.println(priority, "EventBus", message);
            }
            break;
        }
    }

    /**
     * Results and diagnostics are ignored in this class.
     */
    @Override
    public void onResult(int i, Serializable serializable) {
    }

    @Override
    public void logDiagnostic() {
    }

    @Override
    public Bundle getArguments(MenuItem menuItem) {
        // After the parameter check, null is returned for every item, so callers get no argument
        // bundle.
        NullChecks.checkParameter(menuItem, "item");
        return null;
    }

    @Override
    public CamcorderProfile getCamcorderProfile(int i, int i1) {
        // Both camcorder methods pass the camera id and quality straight to CamcorderProfile with
        // no checks of their own.
        return CamcorderProfile.get(i, i1);
    }

    @Override
    public boolean hasCamcorderProfile(int i, int i1) {
        return CamcorderProfile.hasProfile(i, i1);
    }

    @Override
    public Object registerAnalytics(TargetWrapper target) {
        return AnalyticsConnectorRegistrar.zza(target);
    }

    @Override
    public ResultFuture enqueueWork(Context context, UUID uuid, WorkData data) {
        // The cast throws ClassCastException if the manager is not a RemoteWorkManagerClient.
        // Unlike the state update in FlagValues, the UUID object itself goes into the task, with
        // code 6 and data.
        RemoteWorkManagerClient client = (RemoteWorkManagerClient) RemoteManager.getInstance(context);
        return FutureTransforms.transform(client.c(new DataTask(uuid, 6, data)), RemoteWorkManagerClient.j, client.c);

    }

    @Override
    public void logWithThrowable(Level level, String message, Throwable throwable) {
        switch (kind) {
            case 9:
                PrintStream out = System.out;
                out.println("[" + level + "] " + message);
                // A null throwable makes this line throw NullPointerException after the message
                // has already been printed.
                throwable.printStackTrace(out);
                break;
            default:
                if (level != Level.OFF) {
                    int priority = toAndroidLogPriority(level);
                    // The message, a newline and the full stack trace go out as one Android log
                    // entry, so the trace stays with its text.
                    Log.println(priority, "EventBus", TextJoiner.join(message, "\n").append(Log.getStackTraceString(throwable)).toString());
                }
                break;
        }
    }

}
