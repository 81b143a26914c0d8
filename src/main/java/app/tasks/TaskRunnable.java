/*
 * Runs one of many small deferred jobs, chosen by the integer code in kind and applied to the
 * target and argument objects captured at construction. The jobs include analytics start-up and
 * consent handling, remote service callbacks, future and task chaining, WebView scripting, sign-in
 * results, billing timeouts, image decoding and activity stopping. Each constructor fixes one kind
 * code, and the generic constructors take any code. run() dispatches on kind, most cases cast
 * target and argument back to the types their constructor stored, and any Throwable leaving a case
 * is rethrown unchanged through rethrowUnchecked. The fields are final, so each instance does a
 * single fixed job, though nothing in the class stops it from being run more than once.
 */
package app.tasks;

import activity.ActivityCallbacks;
import activity.ActivityRecreator;

import adlog.AdLogger;

import admodel.AdRequestData;

import ads.AdLoader;
import ads.JsBridgeHolder;
import ads.WebViewHolder;

import adsconfig.AdManifest;

import adservices.ViewCallback;

import adsink.AdSink;

import adsruntime.CoreRuntime;

import app.capture.ConnectionEntry;

import binder.BaseBinderProxy;

import callbacks.ConnectionHolder;

import client.ServiceBroker;

import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.AccountAccessorStub;
import common.ArgChecks;

import app.datastore.AndroidCompat;

import components.ComponentBase;

import concurrent.Completer;

import engine.ListenerException;
import engine.ListenerKey;
import engine.ListenerRegistry;
import engine.ListenerSource;

import events.ImageBus;

import executor.ThreadConfig;

import executors.Scheduler;

import feature.AdRequest;
import feature.BannerAd;

import app.tasks2.ListenableFuture;

import holders.ServiceJobHolder;
import holders.ValueHolder;

import images.ImageResult;

import imaging.BitmapUtils;

import logging.LogChannel;

import measurement.AppEventCounter;
import measurement.AppIdentity;
import app.analytics.AppMeasurementImpl;
import app.analytics.AppMeasurementService;
import app.analytics.AppSettings;
import measurement.CallbackHost;
import measurement.ConsentParams;
import measurement.ConsentPrefListener;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentSyncTask;
import measurement.ConsentType;
import measurement.ConsentUpdateTask;
import app.analytics.DataCollectionSettings;
import measurement.DiagnosticsLogger;
import app.analytics.EventDatabase;
import app.analytics.EventRepository;
import measurement.FirstOpenStore;
import app.analytics.FlagConfig;
import app.analytics.FlagReader;
import measurement.JobSchedulerHelper;
import app.analytics.MeasurementHost;
import app.analytics.MeasurementLogger;
import measurement.ScheduledAction;
import measurement.ScreenInfo;
import app.analytics.ServiceClient;
import app.analytics.ServiceConnectionManager;
import measurement.SessionCleaner;
import measurement.StorageInitializer;
import measurement.TriggerFetchTask;
import app.analytics.TriggerStore;

import model.PurchaseListener;
import model.ServiceSession;

import monitor.HealthMonitorSettings;

import platform.InstantAppCheck;
import platform.PackageWrappers;

import pools.ThreadPools;

import prefs.ReferenceCache;

import receivers.TriggerReceiver;

import scheduling.WorkScheduler;

import signin.SignInCoordinator;

import splitcompat.SplitCompatStorage;

import taskapi.ContinuationRunner;
import taskapi.Task;
import taskapi.TaskException;
import taskapi.TaskExecutors;
import taskapi.TaskHolder;
import taskapi.TaskSource;

import web.ClientProvider;
import web.ServiceHolderFlags;
import web.WebViewHost;

import work.WorkLogger;

import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.billingclient.api.q_2;
import com.android.billingclient.api.s_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.internal.ads.Fb_2;
import com.google.android.gms.internal.ads.K4_2;
import com.google.android.gms.internal.ads.Wv;
import com.google.android.gms.internal.ads.Xj;
import com.google.android.gms.internal.ads.hq;
import com.google.android.gms.internal.ads.p7_2;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.rs;
import com.google.android.gms.internal.ads.u7_2;
import com.google.android.gms.internal.measurement.A_2;
import com.google.android.gms.internal.measurement.C_2;
import com.google.android.gms.internal.measurement.L3_2;
import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.z_2;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.measurement.internal.zzr;
import com.google.android.gms.signin.internal.zak;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Instances pair a kind code with two untyped slots, so each case in run() must cast target and
 * argument to the same types its constructor stored, or it fails with ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch of run(): codes 0 to 28 have their own case, and every other value falls
     * to the default case, which treats argument as a TaskHolder and target as a Task.
     */
    public final int kind;
    /**
     * The object a job acts on, such as a WebView holder, a future, a measurement component or a
     * database; its static type is erased, so the case in run() decides what it is.
     */
    public final Object target;
    /**
     * The second input of a job, such as a script string, a holder, a callback or a listener; in
     * several measurement constructors it holds the owning host or client.
     */
    public final Object argument;

    /**
     * Builds a kind 25 job that queues the runnable on the database; holder is only checked for
     * null and is not stored.
     */
    public TaskRunnable(ServiceJobHolder holder, EventDatabase database, Runnable runnable) {
        super();
        this.kind = 25;
        this.target = database;
        this.argument = runnable;
        Objects.requireNonNull(holder);
    }

    /**
     * Generic constructor for callers that pick the kind code themselves; target and argument are
     * stored as given.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        super();
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Same as the generic constructor with the first two parameters in the other order; the
     * boolean only selects this overload and is never read.
     */
    public TaskRunnable(Object argument, Object target, int kind, boolean unused) {
        super();
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Kind 20 job: reads the current session id and returns it through the callback stored in
     * target, with the host kept in argument.
     */
    public TaskRunnable(MeasurementHost host, M_2 callback) {
        super();
        this.kind = 20;
        this.target = callback;
        Objects.requireNonNull(host);
        this.argument = host;
    }

    /**
     * Kind 21 job: the proposed DMA consent parameters go into target and the host into argument;
     * run() stores them only if their source has precedence.
     */
    public TaskRunnable(MeasurementHost host, ConsentParams params) {
        super();
        this.kind = 21;
        this.target = params;
        Objects.requireNonNull(host);
        this.argument = host;
    }

    /**
     * Kind 18 job: target holds the remote service and argument the connection; the third
     * parameter only separates this overload and is never read.
     */
    public TaskRunnable(CallbackHost connection, C_2 service, CallbackHost unused) {
        super();
        this.kind = 18;
        this.target = service;
        this.argument = connection;
    }

    /**
     * Kind 24 job that applies a newly connected service to the client's connection manager.
     */
    public TaskRunnable(ServiceClient client, AppMeasurementService service) {
        super();
        this.kind = 24;
        this.target = service;
        Objects.requireNonNull(client);
        this.argument = client;
    }

    /**
     * Kind 22 job that sends the given screen to the connected service; a null screen is allowed
     * and sends empty values.
     */
    public TaskRunnable(ServiceConnectionManager manager, ScreenInfo screen) {
        super();
        this.kind = 22;
        this.target = screen;
        Objects.requireNonNull(manager);
        this.argument = manager;
    }

    /**
     * Kind 19 job that runs the full measurement start-up in initializeAppMeasurement using the
     * given data collection settings.
     */
    public TaskRunnable(AppMeasurementImpl app, DataCollectionSettings settings) {
        super();
        this.kind = 19;
        this.target = settings;
        Objects.requireNonNull(app);
        this.argument = app;
    }

    /**
     * Runs the script held in argument on the WebView held in target, choosing between
     * evaluateJavascript and a javascript: URL.
     */
    private final void evaluateScript() {
        WebView webView = (WebViewHost) this.target;
        String script = (String) this.argument;
        boolean cached;
        // The probe result is a static shared across instances, so the check and its write happen
        // under the class lock and the probe runs at most once per process, unless something else
        // resets the flag.
        synchronized(ServiceHolderFlags.class) {
            // Probe once whether evaluateJavascript is usable on this WebView.
            if(ServiceHolderFlags.cached == null) {
                try {
                    // An empty function is evaluated as the probe; if the WebView throws
                    // IllegalStateException here, every later script on any WebView uses loadUrl
                    // instead.
                    webView.evaluateJavascript("(function(){})()", null);
                    ServiceHolderFlags.cached = Boolean.TRUE;
                }
                catch(IllegalStateException e) {
                    ServiceHolderFlags.cached = Boolean.FALSE;
                }
            }
            cached = ServiceHolderFlags.cached;
        }

        // After the lock is released the cached answer is read from a local copy, so the script
        // runs without holding the lock.
        if(cached) {
            webView.evaluateJavascript(script, null);
        } else {
            // Fallback path: a script such as "f()" becomes the URL "javascript:f()", which
            // loadUrl runs.
            webView.loadUrl("javascript:".concat(script));
        }
    }

    /**
     * Recomputes the holder's value from target through its transform and publishes it to the
     * listener only when it changed; all of this runs under the holder's lock, so concurrent
     * updates are serialized.
     */
    private final void updateAndNotify() {
        synchronized(((ValueHolder) this.argument).lock) {
            Object newValue = ((ValueHolder) this.argument).transform.apply(this.target);
            ValueHolder holder = (ValueHolder) this.argument;
            Object oldValue = holder.value;
            // A first non-null value is always published; when both old and new are null nothing
            // happens.
            if(oldValue == null && newValue != null) {
                holder.value = newValue;
                holder.listener.publish(newValue);
            } else if(oldValue != null && !oldValue.equals(newValue)) {
                ValueHolder current = (ValueHolder) this.argument;
                current.value = newValue;
                current.listener.publish(newValue);
            }
        }
    }

    /**
     * Builds, registers and initializes the measurement components in a fixed order, then checks
     * the initialized count against the expected count, applies consent defaults, checks upload
     * preconditions and schedules trigger fetches; each component init throws
     * IllegalStateException on a second call.
     */
    private final void initializeAppMeasurement() {
        AppMeasurementImpl app = (AppMeasurementImpl) this.argument;
        DiagnosticsLogger diagnostics = app.diagnostics;
        // The diagnostics component must already be initialized and the call must be on its
        // thread; the later steps assume that worker thread.
        AppMeasurementImpl.checkInitialized(diagnostics);
        diagnostics.checkThread();
        FlagReader flags = app.flags;
        ((AppMeasurementImpl) flags.owner).getClass();
        // The storage, settings, counter and connection components are created and registered
        // before any is initialized, because the init blocks below read fields such as
        // app.appSettings and app.connectionManager.
        StorageInitializer storage = new StorageInitializer(app);
        storage.initialize();
        app.storage = storage;
        DataCollectionSettings dataSettings = (DataCollectionSettings) this.target;
        zzdd launchParams = dataSettings.launchParams;
        // Without launch parameters the launch id is 0, so AppSettings is built with launchId 0.
        long launchId = launchParams == null ? 0L : launchParams.X;
        long version = dataSettings.version;
        AppSettings appSettings = new AppSettings(app, version, launchId);
        appSettings.register();
        app.appSettings = appSettings;
        AppEventCounter counter = new AppEventCounter(app);
        counter.register();
        app.eventCounter = counter;
        ServiceConnectionManager connManager = new ServiceConnectionManager(app);
        connManager.register();
        app.connectionManager = connManager;
        EventRepository repository = app.eventRepository;
        // Each init step follows the same pattern: throw if already initialized, do the work,
        // increment the owner's initializedCount and set initialized; the count is compared with
        // expectedComponentCount further down.
        if(repository.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        repository.checkThread();
        // SecureRandom supplies the repository's random id; zero is avoided by drawing a second
        // value.
        Random random = new SecureRandom();
        long randomId = random.nextLong();
        if(randomId == 0L) {
            randomId = random.nextLong();
            // Only when both draws are zero is the warning logged, and the stored id is then that
            // second value.
            if(randomId == 0L) {
                MeasurementLogger repositoryLogger = ((AppMeasurementImpl) repository.owner).logger;
                AppMeasurementImpl.checkInitialized(repositoryLogger);
                repositoryLogger.monitoredWarning.log("Utils falling back to Random for random id");
            }
        }

        repository.randomId.set(randomId);
        AppMeasurementImpl repositoryOwner = (AppMeasurementImpl) repository.owner;
        // Marks one more component as initialized for the completeness check further down.
        repositoryOwner.initializedCount.incrementAndGet();
        repository.initialized = true;
        TriggerStore store = app.triggerStore;
        if(store.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // Opens the measurement preferences file in private mode; the has_been_opened flag is read
        // before it is written, so hasBeenOpened is false only on the first start with that file.
        store.preferences = ((AppMeasurementImpl) store.owner).context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        store.hasBeenOpened = store.preferences.getBoolean("has_been_opened", false);
        if(!store.hasBeenOpened) {
            SharedPreferences.Editor prefEditor = store.preferences.edit();
            prefEditor.putBoolean("has_been_opened", true);
            prefEditor.apply();
        }

        // The flag value is clamped to at least 0, and checkArgument below then requires it to be
        // above 0: a flag of -5 becomes 0 and the check fails.
        long max = Math.max(0L, ((Long) FlagConfig.healthMonitorMax.get(null)).longValue());
        HealthMonitorSettings healthMonitor = new HealthMonitorSettings(0);
        Objects.requireNonNull(store);
        healthMonitor.store = store;
        ArgChecks.checkNotEmpty("health_monitor");
        ArgChecks.checkArgument(max > 0L);
        // The three keys share the health_monitor prefix that checkNotEmpty validated just above,
        // so they read and write distinct entries in the store's preferences.
        healthMonitor.startKey = "health_monitor:start";
        healthMonitor.countKey = "health_monitor:count";
        healthMonitor.valueKey = "health_monitor:value";
        healthMonitor.maxValue = max;
        store.healthMonitor = healthMonitor;
        ((AppMeasurementImpl) store.owner).initializedCount.incrementAndGet();
        store.initialized = true;
        // The app identity is filled in next: package name, installer, version and label, each
        // falling back to a placeholder when the platform cannot supply it.
        AppSettings settings = app.appSettings;
        if(settings.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        AppMeasurementImpl settingsOwner = (AppMeasurementImpl) settings.owner;
        MeasurementLogger settingsLogger = settingsOwner.logger;
        AppMeasurementImpl.checkInitialized(settingsLogger);
        Long bundledVersion = settings.bundledSdkVersion;
        Long dynamiteVersion = settings.dynamiteVersion;
        settingsLogger.verbose.logArgs("sdkVersion bundled with app, dynamiteVersion", bundledVersion, dynamiteVersion);
        Context context = settingsOwner.context;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        MeasurementLogger identityLogger = settingsOwner.logger;
        String installerPackage = "unknown";
        int versionCode;
        String versionName;
        String appName;
        // Without a PackageManager no identity lookup is possible, so version code becomes
        // Integer.MIN_VALUE and names become "Unknown", and the installer stays "unknown".
        if(packageManager == null) {
            AppMeasurementImpl.checkInitialized(identityLogger);
            AppIdentity id = MeasurementLogger.formatAppId(packageName);
            identityLogger.error.logArg(id, "PackageManager is null, app identity information might be inaccurate. appId");
            versionCode = Integer.MIN_VALUE;
            versionName = "Unknown";
            appName = "Unknown";
        } else {
            versionName = "Unknown";
            try {
                // getInstallerPackageName returns null for an app with no recorded installer,
                // which is mapped to "manual_install" below; if it throws, the placeholder
                // "unknown" is kept.
                installerPackage = packageManager.getInstallerPackageName(packageName);
            }
            catch(IllegalArgumentException e) {
                AppMeasurementImpl.checkInitialized(identityLogger);
                AppIdentity id = MeasurementLogger.formatAppId(packageName);
                identityLogger.error.logArg(id, "Error retrieving app installer package name. appId");
            }

            if(installerPackage == null) {
                installerPackage = "manual_install";
            } else if("com.android.vending".equals(installerPackage)) {
                installerPackage = "";
            }

            appName = "Unknown";
            try {
                // Flag 0 requests plain package info; a missing package throws
                // NameNotFoundException, handled below.
                PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                if(info != null) {
                    CharSequence label = packageManager.getApplicationLabel(info.applicationInfo);
                    // An empty or null label leaves the app name as "Unknown" while the version
                    // fields are still copied from the package info.
                    if(!TextUtils.isEmpty(label)) {
                        appName = label.toString();
                    } else {
                        appName = "Unknown";
                    }

                    versionName = info.versionName;
                    versionCode = info.versionCode;
                } else {
                    versionCode = Integer.MIN_VALUE;
                    versionName = "Unknown";
                    appName = "Unknown";
                }
            }
            catch(PackageManager.NameNotFoundException e) {
                // On this path versionName and appName keep their "Unknown" defaults, and only the
                // version code is set to the sentinel.
                AppMeasurementImpl.checkInitialized(identityLogger);
                AppIdentity id = MeasurementLogger.formatAppId(packageName);
                identityLogger.error.logArgs("Error retrieving package info. appId, appName", id, appName);
                versionCode = Integer.MIN_VALUE;
            }
        }

        settings.appId = packageName;
        settings.installerPackage = installerPackage;
        settings.versionName = versionName;
        settings.versionCode = versionCode;
        settings.appName = appName;
        // The certificate hash is always recorded as 0 here.
        settings.certHash = 0L;
        // Collection state 0 means measurement is enabled; the other handled codes only choose a
        // log message, and unknown codes are also logged as severe errors.
        int state = settingsOwner.getCollectionState();
        if(state == 0) {
            AppMeasurementImpl.checkInitialized(identityLogger);
            identityLogger.verbose.log("App measurement collection enabled");
        } else {
            switch(state) {
                case 7: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled via the global data collection setting");
                    break;
                }
                case 8: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled due to denied storage consent");
                    break;
                }
                case 6: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.warning.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                    break;
                }
                case 4: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled via the manifest");
                    break;
                }
                case 3: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                    break;
                }
                case 1: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement deactivated via the manifest");
                    break;
                }
                // Reached for any state code not handled above, which is treated as disabled and
                // also reported as invalid.
                default: {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.info.log("App measurement disabled");
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.severeError.log("Invalid scion state in identity");
                    break;
                }
            }
        }

        // The id starts empty so that both a failed lookup and an empty result leave it as "".
        settings.googleAppId = "";
        try {
            // An IllegalStateException from the lookup is logged below and leaves the id empty.
            String googleAppId = ScheduledAction.getGoogleAppId(context, settingsOwner.appIdOverride);
            settings.googleAppId = TextUtils.isEmpty(googleAppId) ? "" : googleAppId;
            if(state == 0) {
                AppMeasurementImpl.checkInitialized(identityLogger);
                identityLogger.verbose.logArgs("App measurement enabled for app package, google app id", settings.appId, settings.googleAppId);
            }
        }
        catch(IllegalStateException e) {
            AppMeasurementImpl.checkInitialized(identityLogger);
            AppIdentity id = MeasurementLogger.formatAppId(packageName);
            identityLogger.error.logArgs("Fetching Google App Id failed with exception. appId", id, e);
        }

        // The safelist comes from a string-array resource whose id is stored in the app metadata
        // under analytics.safelisted_events; every failure path leaves the list null.
        List safelistedEvents = null;
        settings.safelistedEvents = null;
        FlagReader ownerFlags = settingsOwner.flags;
        ownerFlags.getClass();
        ArgChecks.checkNotEmpty("analytics.safelisted_events");
        // A null metadata bundle is logged as an error; a bundle without the key silently gives no
        // resource id.
        BaseBundle metadata = ownerFlags.getMetadata();
        AppMeasurementImpl flagsOwner = (AppMeasurementImpl) ownerFlags.owner;
        Integer resourceId;
        if(metadata == null) {
            MeasurementLogger flagsLogger = flagsOwner.logger;
            AppMeasurementImpl.checkInitialized(flagsLogger);
            flagsLogger.error.log("Failed to load metadata: Metadata bundle is null");
            resourceId = null;
        } else if(metadata.containsKey("analytics.safelisted_events")) {
            resourceId = metadata.getInt("analytics.safelisted_events");
        } else {
            resourceId = null;
        }

        // A resource id that does not resolve throws Resources.NotFoundException, which is logged
        // and leaves the list null.
        if(resourceId != null) {
            try {
                String[] strings = flagsOwner.context.getResources().getStringArray(resourceId);
                if(strings != null) {
                    safelistedEvents = Arrays.asList(strings);
                }
            }
            catch(Resources.NotFoundException e) {
                MeasurementLogger flagsLogger = flagsOwner.logger;
                AppMeasurementImpl.checkInitialized(flagsLogger);
                flagsLogger.error.logArg(e, "Failed to load string array from metadata: resource not found");
            }
        }

        // The list is kept only when it is non-empty and every entry is a valid event name.
        checkSafelist: {
            // A null list skips the checks and is stored as null, which leaves the field as it
            // was.
            if(safelistedEvents != null) {
                if(safelistedEvents.isEmpty()) {
                    AppMeasurementImpl.checkInitialized(identityLogger);
                    identityLogger.warning.log("Safelisted event list is empty. Ignoring");
                    break checkSafelist;
                }

                // One invalid name drops the whole list: with entries "open" and "1bad", if the
                // second fails isValidEventName the loop exits the block and safelistedEvents
                // stays null.
                Iterator iterator = safelistedEvents.iterator();
                while(iterator.hasNext()) {
                    String eventName = (String) iterator.next();
                    EventRepository ownerRepository = settingsOwner.eventRepository;
                    AppMeasurementImpl.checkNotNull(ownerRepository);
                    if(!ownerRepository.isValidEventName("safelisted event", eventName)) {
                        break checkSafelist;
                    }
                }
            }

            // Reached only when the list is null or every entry passed validation.
            settings.safelistedEvents = safelistedEvents;
        }

        // instantApp is stored as an int flag: 1 for an instant app, 0 otherwise, and 0 whenever
        // no PackageManager exists.
        if(packageManager != null) {
            settings.instantApp = InstantAppCheck.isInstantApp(context) ? 1 : 0;
        } else {
            settings.instantApp = 0;
        }

        ((AppMeasurementImpl) settings.owner).initializedCount.incrementAndGet();
        settings.initialized = true;
        // The job helper is created, registered and initialized here, after the other components,
        // because it needs the JobScheduler system service.
        JobSchedulerHelper jobHelper = new JobSchedulerHelper(app);
        jobHelper.register();
        app.jobHelper = jobHelper;
        if(jobHelper.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        // The cast assumes the "jobscheduler" service name returns a JobScheduler; on a device
        // without one the result is null and is stored as is.
        jobHelper.jobScheduler = (JobScheduler) ((AppMeasurementImpl) jobHelper.owner).context.getSystemService("jobscheduler");
        ((AppMeasurementImpl) jobHelper.owner).initializedCount.incrementAndGet();
        jobHelper.initialized = true;
        // Logs the fixed SDK version and hints on enabling debug logging; the debug-app check only
        // picks which hint text is shown.
        MeasurementLogger logger = app.logger;
        AppMeasurementImpl.checkInitialized(logger);
        flags.getVersion();
        Long sdkVersion = 133005L;
        LogChannel info = logger.info;
        info.logArg(sdkVersion, "App measurement initialized, version");
        AppMeasurementImpl.checkInitialized(logger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = appSettings.getAppId();
        if(repository.isDebugApp(appId, flags.debugApp)) {
            AppMeasurementImpl.checkInitialized(logger);
            info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
        } else {
            AppMeasurementImpl.checkInitialized(logger);
            info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appId)));
        }

        AppMeasurementImpl.checkInitialized(logger);
        LogChannel debug = logger.debug;
        debug.log("Debug-level message logging enabled");
        // Every init step above increments initializedCount once, so a mismatch means some
        // component was registered but not initialized; it is logged and start-up continues.
        int expectedCount = app.expectedComponentCount;
        AtomicInteger initializedCount = app.initializedCount;
        int count = initializedCount.get();
        LogChannel error = logger.error;
        if(expectedCount != count) {
            AppMeasurementImpl.checkInitialized(logger);
            error.logArgs("Not all components initialized", app.expectedComponentCount, initializedCount.get());
        }

        // From here on the app counts as initialized, even if the count check above failed.
        app.initialized = true;
        DiagnosticsLogger workerDiagnostics = app.diagnostics;
        AppMeasurementImpl.checkInitialized(workerDiagnostics);
        workerDiagnostics.checkThread();
        AppMeasurementImpl.checkStarted(app.jobHelper);
        // Scheduling mode 2 asks for a background job; it is used below together with the trigger
        // URI flag.
        int schedulingMode = app.jobHelper.getSchedulingMode();
        L3_2.a();
        // The trigger URI flag and the scheduling mode together decide whether the app's broadcast
        // receiver is registered.
        boolean triggerFlag = flags.isEnabled(null, FlagConfig.triggerUrisFlag);
        boolean scheduleJob = schedulingMode == 2;
        // Nested labeled blocks: the receiver is registered when the trigger flag is on and the
        // measurement API status is 1, or when scheduling mode is 2; for example flag off and mode
        // 0 skip registration entirely.
        registration: {
            register: {
                // With the flag on but the API status not 1, control falls through to the
                // scheduling-mode test.
                if(triggerFlag) {
                    repository.checkThread();
                    if(repository.getMeasurementApiStatus() == 1L) {
                        break register;
                    }
                }

                // Leaving the outer block skips both the receiver registration and the job
                // scheduling.
                if(!scheduleJob) {
                    break registration;
                }
            }

            // Both trigger and batch availability actions go to one receiver created for the
            // repository's owner.
            repository.checkThread();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
            filter.addAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
            TriggerReceiver receiver = new TriggerReceiver(repositoryOwner);
            Context receiverContext = repositoryOwner.context;
            // API 33 and up and API 26 and up use their own registration helpers; older devices
            // call registerReceiver with no permission and the default handler.
            int sdkInt = Build.VERSION.SDK_INT;
            if(sdkInt >= 33) {
                AndroidCompat.registerReceiverApi33(receiverContext, receiver, filter);
            } else if(sdkInt >= 26) {
                AndroidCompat.registerReceiverApi26(receiverContext, receiver, filter);
            } else {
                receiverContext.registerReceiver(receiver, filter, null, null);
            }
            MeasurementLogger receiverLogger = repositoryOwner.logger;
            AppMeasurementImpl.checkInitialized(receiverLogger);
            receiverLogger.debug.log("Registered app receiver");
            // Only mode 2 schedules the job; registration through the trigger flag alone does not.
            if(scheduleJob) {
                AppMeasurementImpl.checkStarted(app.jobHelper);
                app.jobHelper.schedule((Long) FlagConfig.jobDelay.get(null));
            }
        }

        // Consent start-up: manifest defaults are applied at source -10 when -10 outranks the
        // stored consent_source, which defaults to 100 when none is saved.
        ConsentSettings consent = store.getConsent();
        ConsentStatus adStorage = flags.getConsentDefault("google_analytics_default_allow_ad_storage", false);
        ConsentStatus analyticsStorage = flags.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
        MeasurementHost host = app.host;
        ConsentSettings consentSettings;
        // Applies when either storage default is set, that is not UNINITIALIZED; for example ad
        // storage GRANTED and analytics storage UNINITIALIZED still builds a map with both
        // entries.
        if((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.hasPrecedence(-10, store.getPrefs().getInt("consent_source", 100))) {
            EnumMap map = new EnumMap<>(ConsentType.class);
            map.put(ConsentType.AD_STORAGE, adStorage);
            map.put(analyticsType, analyticsStorage);
            consentSettings = new ConsentSettings(map, -10);
        } else if(TextUtils.isEmpty(app.identity().getGmpAppId())) {
            consentSettings = null;
        } else {
            // With an app id present but no manifest default, a stored source of 0, 10, 30 or 40
            // is overwritten with empty settings at source -10, passed with false; other sources
            // keep their consent.
            int source = consent.source;
            if(source != 0 && source != 30 && source != 10 && source != 40) {
                consentSettings = null;
            } else {
                AppMeasurementImpl.checkActive(host);
                host.applyConsent(new ConsentSettings(-10), false);
                consentSettings = null;
            }
        }
        // Manifest defaults replace the stored consent locally so that setInitialConsent below
        // starts from them.
        if(consentSettings != null) {
            AppMeasurementImpl.checkActive(host);
            host.applyConsent(consentSettings, true);
            consent = consentSettings;
        }

        // The host always receives an initial consent: the manifest one when it was applied,
        // otherwise the stored one.
        AppMeasurementImpl.checkActive(host);
        host.setInitialConsent(consent);
        store.checkThread();
        // The stored DMA settings are parsed only for their source, which decides below whether
        // manifest or launch values may override them.
        int dmaSource = ConsentParams.parse(store.getPrefs().getString("dma_consent_settings", null)).source;
        ConsentStatus adPersonalization = flags.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
        LogChannel verbose = logger.verbose;
        if(adPersonalization != uninitialized) {
            AppMeasurementImpl.checkInitialized(logger);
            verbose.logArg(adPersonalization, "Default ad personalization consent from Manifest");
        }

        // DMA defaults follow three cases: a manifest ad user data default with precedence, else
        // empty params when an app id exists and the stored source is 0 or 30, else launch
        // parameters when no app id exists.
        ConsentStatus adUserData = flags.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
        dmaDefaults: {
            // The manifest ad user data default applies only when set and when source -10 outranks
            // the stored DMA source.
            if(adUserData != uninitialized && ConsentSettings.hasPrecedence(-10, dmaSource)) {
                AppMeasurementImpl.checkActive(host);
                EnumMap map = new EnumMap<>(ConsentType.class);
                map.put(ConsentType.AD_USER_DATA, adUserData);
                host.applyDmaConsent(new ConsentParams(map, -10, null, null), true);
            } else if(!TextUtils.isEmpty(app.identity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                AppMeasurementImpl.checkActive(host);
                host.applyDmaConsent(new ConsentParams((Boolean) null, -10, (Boolean) null, (String) null), true);
            } else if(TextUtils.isEmpty(app.identity().getGmpAppId())) {
                // Without an app id, the consent bundle from the launch parameters is used at
                // source 30, if present and if 30 outranks the stored source.
                zzdd currentParams = dataSettings.launchParams;
                if(currentParams != null) {
                    Bundle consentBundle = currentParams.o0;
                    if(consentBundle != null && ConsentSettings.hasPrecedence(30, dmaSource)) {
                        ConsentParams params = ConsentParams.fromBundle(30, consentBundle);
                        // The loop leaves the labeled block when every status is UNINITIALIZED and
                        // stops at the first other status; statuses {AD_USER_DATA: GRANTED} reach
                        // applyDmaConsent, while all-UNINITIALIZED ones do not.
                        Iterator iterator = params.statuses.values().iterator();
                        // Apply only when at least one status is set.
                        do {
                            if(!iterator.hasNext()) {
                                break dmaDefaults;
                            }
                        } while((ConsentStatus) iterator.next() == uninitialized);
                        AppMeasurementImpl.checkActive(host);
                        host.applyDmaConsent(params, true);
                    }
                }
            }
        }

        // A missing TCF flag counts as enabled; only an explicit false skips the listener.
        Boolean tcfEnabled = flags.getBoolean("google_analytics_tcf_data_enabled");
        AppMeasurementImpl hostOwner = (AppMeasurementImpl) host.owner;
        if(tcfEnabled == null || tcfEnabled) {
            AppMeasurementImpl.checkInitialized(logger);
            debug.log("TCF client enabled.");
            AppMeasurementImpl.checkActive(host);
            host.checkThread();
            MeasurementLogger hostLogger = hostOwner.logger;
            AppMeasurementImpl.checkInitialized(hostLogger);
            hostLogger.debug.log("Register tcfPrefChangeListener.");
            // The fetch task and preference listener are created only once, so a repeated start-up
            // reuses the same listener when registering it again.
            if(host.tcfListener == null) {
                host.tcfTask = new TriggerFetchTask(host, hostOwner, 2);
                host.tcfListener = new ConsentPrefListener(host);
            }

            TriggerStore hostStore = hostOwner.triggerStore;
            AppMeasurementImpl.checkNotNull(hostStore);
            // The listener is registered on the default shared preferences, and applyTcf then
            // applies the values already stored there.
            hostStore.getDefaultPrefs().registerOnSharedPreferenceChangeListener(host.tcfListener);
            AppMeasurementImpl.checkActive(host);
            host.applyTcf();
        }

        // The first-open time is written only when the stored value is 0, so a later start never
        // overwrites it.
        FirstOpenStore firstOpen = store.firstOpen;
        long storedFirstOpen = firstOpen.get();
        long firstOpenTime = app.firstOpenTime;
        if(storedFirstOpen == 0L) {
            AppMeasurementImpl.checkInitialized(logger);
            verbose.logArg(firstOpenTime, "Persisting first open");
            firstOpen.set(firstOpenTime);
        }

        // When ad services are supported and need a reset, the stored ad services state is
        // cleared.
        AppMeasurementImpl.checkActive(host);
        ViewCallback adServices = host.adServices;
        if(adServices.isSupported() && adServices.needsReset()) {
            TriggerStore adServicesStore = ((AppMeasurementImpl) adServices.owner).triggerStore;
            AppMeasurementImpl.checkNotNull(adServicesStore);
            adServicesStore.adServicesState.set(null);
        }

        // Without upload capability, the missing permission and component checks run only while
        // measurement is enabled, and each missing item is logged as an error before the final
        // disabled message.
        if(!app.canUpload()) {
            if(app.isEnabled()) {
                // Both permissions are checked separately, so a manifest missing both logs two
                // errors.
                if(!repository.hasPermission("android.permission.INTERNET")) {
                    AppMeasurementImpl.checkInitialized(logger);
                    error.log("App is missing INTERNET permission");
                }

                if(!repository.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    AppMeasurementImpl.checkInitialized(logger);
                    error.log("App is missing ACCESS_NETWORK_STATE permission");
                }

                Context appContext = app.context;
                // Receiver and service checks are skipped for instant apps and when the code runs
                // inside the service process.
                if(!PackageWrappers.of(appContext).isCallerInstantApp() && !flags.isRunningInService()) {
                    if(!EventRepository.isReceiverEnabled(appContext)) {
                        AppMeasurementImpl.checkInitialized(logger);
                        error.log("AppMeasurementReceiver not registered/enabled");
                    }

                    if(!EventRepository.isServiceEnabled(appContext)) {
                        AppMeasurementImpl.checkInitialized(logger);
                        error.log("AppMeasurementService not registered/enabled");
                    }
                }

                AppMeasurementImpl.checkInitialized(logger);
                error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            // Upload path: handles a changed app id, consent-driven instance id clearing, removed
            // rollouts and deferred collection before connecting to the service.
            boolean noGmpAppId = TextUtils.isEmpty(app.identity().getGmpAppId());
            ReferenceCache appInstanceId = store.appInstanceId;
            // With no app id, the id comparison and its reset are skipped and nothing is written
            // to gmp_app_id.
            if(!noGmpAppId) {
                String gmpAppId = app.identity().getGmpAppId();
                store.checkThread();
                // The previous app id is read from preferences; the reset below runs only when
                // both ids are non-empty and different.
                String storedAppId = store.getPrefs().getString("gmp_app_id", null);
                boolean emptyNew = TextUtils.isEmpty(gmpAppId);
                boolean emptyStored = TextUtils.isEmpty(storedAppId);
                if(!emptyNew && !emptyStored) {
                    ArgChecks.checkNotNull(gmpAppId);
                    if(!gmpAppId.equals(storedAppId)) {
                        AppMeasurementImpl.checkInitialized(logger);
                        info.log("Rechecking which service to use due to a GMP App Id change");
                        store.checkThread();
                        store.checkThread();
                        Boolean measurementEnabled;
                        // measurement_enabled is read before clearing, since editor.clear() would
                        // drop it; a missing key stays null and is not restored.
                        if(store.getPrefs().contains("measurement_enabled")) {
                            measurementEnabled = store.getPrefs().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabled = null;
                        }
                        // Every key in the measurement preferences is erased on an app id change,
                        // and only measurement_enabled is written back.
                        SharedPreferences.Editor editor = store.getPrefs().edit();
                        editor.clear();
                        editor.apply();
                        // Restores the saved choice; for example a stored false stays false after
                        // the clear.
                        if(measurementEnabled != null) {
                            store.checkThread();
                            SharedPreferences.Editor editor2 = store.getPrefs().edit();
                            editor2.putBoolean("measurement_enabled", measurementEnabled);
                            editor2.apply();
                        }

                        // After the preferences reset, the event database is reset, the service is
                        // reconnected, the first-open time is set again and the instance id is
                        // cleared.
                        app.database().reset();
                        app.connectionManager.disconnect();
                        app.connectionManager.connect();
                        firstOpen.set(firstOpenTime);
                        appInstanceId.set(null);
                    }
                }

                // The current id is always saved, so the next start compares against it.
                String currentAppId = app.identity().getGmpAppId();
                store.checkThread();
                SharedPreferences.Editor editor = store.getPrefs().edit();
                editor.putString("gmp_app_id", currentAppId);
                editor.apply();
            }
            // Without analytics storage consent the stored instance id is cleared before being
            // copied to the host.
            if(!store.getConsent().isGranted(analyticsType)) {
                appInstanceId.set(null);
            }
            AppMeasurementImpl.checkActive(host);
            // The host receives the stored instance id, which is null when it was just cleared.
            String instanceId = appInstanceId.get();
            host.appInstanceId.set(instanceId);
            // loadClass succeeding means the remote config library is present; only when the class
            // is missing are stored rollouts logged and cleared.
            try {
                repositoryOwner.context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            }
            catch(ClassNotFoundException e) {
                ReferenceCache rollouts = store.rollouts;
                if(!TextUtils.isEmpty(rollouts.get())) {
                    AppMeasurementImpl.checkInitialized(logger);
                    logger.monitoredWarning.log("Remote config removed with active feature rollouts");
                    rollouts.set(null);
                }
            }

            // The remaining steps run only with an app id.
            if(!TextUtils.isEmpty(app.identity().getGmpAppId())) {
                boolean enabled = app.isEnabled();
                SharedPreferences prefs = store.preferences;
                // Deferred collection is set to the opposite of enabled only when neither the
                // preference nor the manifest setting already decides it.
                if((prefs == null ? true : !prefs.contains("deferred_analytics_collection")) && !flags.isDeferredCollectionConfigured()) {
                    store.setDeferredCollection(!enabled);
                }

                if(enabled) {
                    AppMeasurementImpl.checkActive(host);
                    host.enableCollection();
                }

                // The session expiry task is reset, then the instance id is requested and the
                // stored service properties are sent as consent.
                SessionCleaner cleaner = app.sessionCleaner;
                AppMeasurementImpl.checkActive(cleaner);
                cleaner.expiryTask.reset();
                app.connection().fetchAppInstanceId(new AtomicReference<>());
                app.connection().sendConsent(store.serviceProps.read());
            }
        }

        // The trigger URI flag is checked again here, after the upload handling.
        L3_2.a();
        if(flags.isEnabled(null, FlagConfig.triggerUrisFlag)) {
            repository.checkThread();
            if(repository.getMeasurementApiStatus() == 1L) {
                // The fetch target is the flag's seconds times 1000 plus a random 0 to 4999 ms:
                // with 60 s and 1200 ms the target is 61200 ms after boot.
                long fetchTime = ((Integer) FlagConfig.triggerDelaySeconds.get(null)).intValue() * 1000L + new Random().nextInt(5000);
                app.clock.getClass();
                // Target minus time since boot, at least 500 ms: 61200 minus an uptime of 30000
                // gives 31200 ms, while an uptime of 90000 gives a negative value and so 500 ms.
                long delay = Math.max(500L, fetchTime - SystemClock.elapsedRealtime());
                // Only delays above the 500 ms floor are logged.
                if(delay > 500L) {
                    AppMeasurementImpl.checkInitialized(logger);
                    verbose.logArg(delay, "Waiting to fetch trigger URIs until some time after boot. Delay in millis");
                }

                AppMeasurementImpl.checkActive(host);
                host.checkThread();
                // The fetch task is created once per host and rescheduled on later calls.
                if(host.triggerFetchTask == null) {
                    host.triggerFetchTask = new TriggerFetchTask(host, hostOwner, 0);
                }

                // The task is scheduled with the delay computed above; this path runs only when
                // the API status is 1.
                host.triggerFetchTask.schedule(delay);
            }
        }

        // Set last, after every start-up step above has run without throwing.
        store.startupFlag.set(true);
    }

    /**
     * Applies a newly connected service to the manager and then shuts down the manager's executor;
     * the client monitor guards the connecting flag and the service handoff.
     */
    private final void handleServiceConnected() {
        ServiceClient client = (ServiceClient) this.argument;
        // Clearing connecting and setting the service under the client's lock keeps them
        // consistent with other code that synchronizes on the client.
        synchronized(client) {
            client.connecting = false;
            ServiceConnectionManager manager = client.manager;
            // When the manager already has a connection the new service is ignored; otherwise it
            // is stored, the idle timer touched and the queued calls flushed.
            if(!manager.isConnected()) {
                MeasurementLogger logger = ((AppMeasurementImpl) manager.owner).logger;
                AppMeasurementImpl.checkInitialized(logger);
                logger.debug.log("Connected to remote service");
                AppMeasurementService service = (AppMeasurementService) this.target;
                manager.checkThread();
                manager.service = service;
                manager.touch();
                manager.flushQueue();
            }
        }

        // The executor is shut down outside the lock and in both cases, and the field is cleared
        // so the shutdown happens once.
        ServiceConnectionManager connManager = ((ServiceClient) this.argument).manager;
        ExecutorService executor = connManager.executor;
        if(executor != null) {
            executor.shutdownNow();
            connManager.executor = null;
        }
    }

    /**
     * Dispatches on kind; each case casts target and argument back to the types its constructor
     * stored and ends with return or throw.
     */
    @Override  // java.lang.Runnable
    public final void run() {
        // Any Throwable from a case, checked or not, is passed to rethrowUnchecked and rethrown
        // unchanged.
        try {
            switch(kind) {
                case 0: {
                    // Kind 0 copies the outcome of a finished input future into the result future.
                    ResultFuture future = (ResultFuture) this.argument;
                    Object value;
                    try {
                        // getDone is expected to read a future that is already complete; the
                        // catches below map its failures onto the result.
                        value = FutureUtils.getDone((ListenableFuture) this.target);
                    }
                    catch(ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException is unwrapped to its cause; only when there is no
                        // cause is the wrapper itself set.
                        if(cause == null) {
                            future.setException(e);
                            return;
                        }
                        future.setException(cause);
                        return;
                    }
                    catch(RuntimeException | Error e) {
                        // A RuntimeException or Error from the read is set as the failure
                        // directly.
                        future.setException(e);
                        return;
                    }
                    // Success path: the value read, which may be null, completes the result
                    // future.
                    future.set(value);
                    return;
                }
                case 1: {
                    // Kind 1 uses only the first array element; a null element adds nothing.
                    Xj item = ((Xj[]) this.argument)[0];
                    if(item != null) {
                        pq queue = ((AdLoader) this.target).pendingQueue;
                        Wv wrapped = rs.j0(item);
                        synchronized(queue) {
                            // The wrapped item goes to the front of the queue, under the queue's
                            // lock.
                            queue.a.addFirst(wrapped);
                        }
                    }

                    return;
                }
                case 2: {
                    // Kind 2 adds click signals to the URL string in argument and then opens the
                    // result through the holder's URL handler.
                    WebViewHolder holder = (WebViewHolder) this.target;
                    Uri uri = Uri.parse((String) this.argument);
                    try {
                        p7_2 key = u7_2.Eb;
                        // The flag chooses the signal provider, when one exists, over the default
                        // click signal source.
                        boolean useSignalProvider = (Boolean) AdManifest.instance.flags.get(key);
                        WebView webView = holder.webView;
                        Context context = holder.context;
                        hq provider = holder.signalProvider;
                        // If the flag is off or the provider is null, the holder's click signals
                        // are used.
                        if(useSignalProvider && provider != null) {
                            uri = provider.a(uri, context, webView, null);
                        } else {
                            uri = holder.clickSignals.a(uri, context, webView, null);
                        }
                    }
                    catch(K4_2 e) {
                        // When appending fails the error is logged and reported, and uri keeps its
                        // value from before the failed call, so the URL is still opened.
                        AdLogger.logError("Failed to append the click signal to URL: ", e);
                        CoreRuntime.instance.exceptionReporter.report("TaggingLibraryJsInterface.recordClick", e);
                    }

                    // Runs in both the success and failure paths above.
                    holder.urlHandler.open(uri.toString(), null, null);
                    return;
                }
                case 3: {
                    ((WebViewHolder) ((JsBridgeHolder) this.target).holder).webView.evaluateJavascript((String) this.argument, null);
                    return;
                }
                case 4: {
                    // Kind 4 forwards the input future's outcome to the completer of the chained
                    // future.
                    try {
                        CompleterFuture future = (ChainedFuture) this.argument;
                        // getUninterruptibly blocks until the input is done; cancellation and
                        // failure are handled by the catches below.
                        Object value = FutureUtils.getUninterruptibly((ListenableFuture) this.target);
                        Completer completer = future.completer;
                        if(completer != null) {
                            completer.set(value);
                        }
                    }
                    catch(CancellationException e) {
                        ((ChainedFuture) this.argument).cancel(false);
                    }
                    catch(ExecutionException e) {
                        // A failed input passes its cause, not the ExecutionException, to the
                        // completer; a null completer drops the outcome.
                        CompleterFuture future = (ChainedFuture) this.argument;
                        Throwable cause = e.getCause();
                        Completer completer = future.completer;
                        if(completer != null) {
                            completer.setException(cause);
                        }
                    }
                    finally {
                        ((ChainedFuture) this.argument).inputFuture = null;
                    }

                    // The finally block has cleared inputFuture for every outcome.
                    return;
                }
                case 5: {
                    // Kind 5 handles a sign-in result: status 0 means success, and any other
                    // status fails the connection.
                    zak response = (zak) this.target;
                    ConnectionResult result = response.Y;
                    // A ConnectionResult field of 0 is treated as success here and in the resolve
                    // check below.
                    boolean succeeded = result.Y == 0;
                    SignInCoordinator coordinator = (SignInCoordinator) this.argument;
                    if(succeeded) {
                        zav resolveResponse = response.Z;
                        ArgChecks.checkNotNull(resolveResponse);
                        ConnectionResult resolveResult = resolveResponse.Z;
                        // A sign-in that succeeded but carries a failed resolve result fails the
                        // connection with that result and disconnects the client.
                        if(resolveResult.Y != 0) {
                            String description = String.valueOf(resolveResult);
                            Exception e = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), e);
                            coordinator.connectionState.onFailed(resolveResult);
                            coordinator.signInClient.disconnect();
                            return;
                        }

                        // On success the account binder is turned into an accessor, and the remote
                        // service call is made with the coordinator's scopes.
                        ConnectionEntry state = coordinator.connectionState;
                        IBinder binder = resolveResponse.Y;
                        AccountAccessor accessor = null;
                        // A null binder leaves accessor null, which is handled below as a failure.
                        if(binder != null) {
                            int transactionCode = AccountAccessorStub.transactionCode;
                            // An accessor in the same process is used directly; otherwise a proxy
                            // wraps the binder with the same interface descriptor.
                            IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accessor = local instanceof AccountAccessor ? (AccountAccessor) local
                                    : new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 3);
                        }

                        // getClass() only throws NullPointerException if state is null.
                        state.getClass();
                        Set scopes;
                        // Both accessor and scopes are required; if either is missing the
                        // connection fails with ConnectionResult(4).
                        if(accessor != null && (scopes = coordinator.scopes) != null) {
                            state.accountAccessor = accessor;
                            state.scopes = scopes;
                            // The accessor and scopes are always stored, but the service is
                            // requested only while the state is connected.
                            if(state.connected) {
                                ((ServiceBroker) state.client).getRemoteService(accessor, scopes);
                            }
                        } else {
                            // Logged through Log.wtf and then reported as failure code 4.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            state.onFailed(new ConnectionResult(4));
                        }
                    } else {
                        // A failed sign-in passes its own result to the connection state.
                        coordinator.connectionState.onFailed(result);
                    }

                    // The sign-in client is disconnected on every path that reaches here,
                    // including success.
                    coordinator.signInClient.disconnect();
                    return;
                }
                case 6: {
                    // Kind 6 delivers a resource to one callback if it is still registered;
                    // verify() runs before any lock is taken.
                    ConnectionHolder callback = (ConnectionHolder) this.target;
                    // verify is called before any lock is taken.
                    callback.verifier.verify();
                    // Locks are taken in a fixed order, callback lock first and then the source,
                    // so code elsewhere that takes both in the opposite order could deadlock with
                    // this.
                    synchronized(callback.lock) {
                        synchronized((ListenerSource) this.argument) {
                            ListenerRegistry registry = ((ListenerSource) this.argument).registry;
                            ConnectionHolder current = (ConnectionHolder) this.target;
                            registry.getClass();
                            // The lookup key pairs the callback with the direct executor, so it
                            // matches only an entry registered with that executor.
                            ListenerKey key = new ListenerKey(current, ThreadPools.directExecutor);
                            // Only a still-registered callback gets the resource: it is acquired,
                            // delivered and the callback removed, while release() runs whether or
                            // not delivery happened.
                            if(registry.entries.contains(key)) {
                                ((ListenerSource) this.argument).resource.acquire();
                                // Delivery passes the resource, its data source and whether it
                                // came from the alternate cache.
                                ListenerSource source = (ListenerSource) this.argument;
                                ConnectionHolder receiver = (ConnectionHolder) this.target;
                                source.getClass();
                                // A failure thrown by the callback is wrapped in
                                // ListenerException, and the rest of the block, including the
                                // removal and release, is skipped.
                                try {
                                    receiver.deliver(source.resource, source.dataSource, source.fromAlternateCache);
                                }
                                catch(Throwable e) {
                                    throw new ListenerException(e);
                                }
                                ((ListenerSource) this.argument).removeCallback((ConnectionHolder) this.target);
                            }

                            ((ListenerSource) this.argument).release();
                        }
                    }

                    return;
                }
                case 7: {
                    // Kind 7 runs the wrapped runnable on a thread that may forbid network access.
                    ThreadConfig config = (ThreadConfig) this.argument;
                    // With preventNetwork set, network use on this thread kills the process
                    // through penaltyDeath, and the policy stays on the thread after the runnable
                    // returns.
                    if(config.preventNetwork) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                    }

                    // Any Throwable from the runnable is caught, so the thread carries on.
                    try {
                        ((Runnable) this.target).run();
                    }
                    catch(Throwable e) {
                        // getClass() only checks errorStrategy for null; the strategy itself is
                        // not called.
                        config.errorStrategy.getClass();
                        // Level 6 is Log.ERROR; the throwable is logged only when that tag allows
                        // it.
                        if(Log.isLoggable("GlideExecutor", 6)) {
                            Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                        }
                    }

                    return;
                }
                // Kind 8 removes the given splits from storage; any Exception is logged and not
                // rethrown.
                case 8: {
                    try {
                        ((SplitCompatStorage) this.argument).removeSplits((HashSet) this.target);
                    }
                    catch(Exception e) {
                        Log.e("SplitCompat", "Failed to remove from splitcompat storage split that is already installed", e);
                    }
                    return;
                }
                case 9: {
                    // Kind 9 logs the session id and then hands the session to the scheduler's
                    // delegate.
                    WorkLogger logger = WorkLogger.get();
                    String tag = WorkScheduler.TAG;
                    ServiceSession session = (ServiceSession) this.target;
                    logger.debug(tag, "Scheduling work " + session.id);
                    ((WorkScheduler) this.argument).delegate.schedule(session);
                    return;
                }
                case 10: {
                    // Kind 10 reports a timed-out request: the client is sent an event built from
                    // the timeout result, and the listener gets that result with an empty list.
                    com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.target;
                    com.android.billingclient.api.c_2 timeout = s_2.k;
                    client.g(q_2.a(24, 9, timeout));
                    com.google.android.gms.internal.play_billing.c_2 emptyValue = com.google.android.gms.internal.play_billing.e_2.Y;
                    com.google.android.gms.internal.play_billing.h emptyList = com.google.android.gms.internal.play_billing.h.p0;
                    ((PurchaseListener) this.argument).onResult(timeout, emptyList);
                    // The emptyValue local is never read.
                    return;
                }
                case 11: {
                    com.android.billingclient.api.a_2 client = (com.android.billingclient.api.a_2) this.target;
                    com.android.billingclient.api.c_2 billingResult = (com.android.billingclient.api.c_2) this.argument;
                    // Kind 11 passes the billing result to the registered listener with a null
                    // list, or logs when no listener is set.
                    if(client.d.b != null) {
                        client.d.b.a(billingResult, null);
                    }
                    else {
                        o_2.e("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
                case 12: {
                    // Kind 12 cancels a task that has not finished by the time this job runs.
                    Future future = (Future) this.target;
                    // A done or cancelled future is left alone and the callback is not run.
                    if(!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        o_2.e("BillingClient", "Async task is taking too long, cancel it!");
                        // The timeout callback is optional; null skips it.
                        Runnable onTimeout = (Runnable) this.argument;
                        if(onTimeout != null) {
                            onTimeout.run();
                        }
                    }
                    return;
                }
                // Kind 13 delegates to evaluateScript, which picks the script method through the
                // shared probe.
                case 13: {
                    evaluateScript();
                    return;
                }
                case 14: {
                    // Kind 14 builds a request from the provider and passes it to the sink.
                    AdRequestData request = ((ClientProvider) this.argument).createRequest();
                    ((AdSink) this.target).load(request);
                    return;
                }
                // Kind 15 delegates to updateAndNotify.
                case 15: {
                    updateAndNotify();
                    return;
                }
                case 16: {
                    // Kind 16 reads the image's rotation and pixels from the same URI through two
                    // separate streams.
                    Uri uri = (Uri) this.target;
                    ContentResolver resolver = (ContentResolver) this.argument;
                    try {
                        float rotation;
                        // The first stream is used only for the rotation and is then closed;
                        // decoding needs a fresh stream from the start.
                        try(InputStream stream = resolver.openInputStream(uri)) {
                            rotation = BitmapUtils.readRotation(stream);
                        }
                        Bitmap bitmap;
                        // decodeStream returns null for unreadable data, and that null is passed
                        // on.
                        try(InputStream imageStream = resolver.openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(imageStream);
                        }
                        // Only 90 and 270 degrees are rotated: a value of 180 leaves the bitmap as
                        // decoded, and adjust is then applied with 0.
                        Bitmap adjusted = BitmapUtils.adjust(rotation == 90.0F || rotation == 270.0F ? BitmapUtils.rotate(bitmap, rotation, false) : bitmap,
                                0.0F);
                        ImageBus bus = ImageBus.getDefault();
                        ImageResult event = new ImageResult();
                        event.bitmap = adjusted;
                        bus.post(event);
                    }
                    catch(IOException e) {
                        // Only IOException is caught; no event is posted in that case.
                        Log.e("DecodeImageRunnable", "IOException " + e.getMessage());
                    }

                    return;
                }
                case 17: {
                    // Kind 17 loads a banner ad and reports an IllegalStateException instead of
                    // throwing it.
                    BannerAd bannerAd = (BannerAd) this.target;
                    AdRequest request = (AdRequest) this.argument;
                    try {
                        bannerAd.loader.loadAd(request.data);
                    }
                    catch(IllegalStateException e) {
                        Fb_2.a(bannerAd.getContext()).b("BaseAdView.loadAd", e);
                    }

                    return;
                }
                case 18: {
                    // Kind 18 sends the package name to the remote service in a bundle and logs a
                    // null or failed reply.
                    CallbackHost connection = (CallbackHost) this.argument;
                    AppMeasurementImpl app = (AppMeasurementImpl) connection.client.owner;
                    DiagnosticsLogger diagnostics = app.diagnostics;
                    AppMeasurementImpl.checkInitialized(diagnostics);
                    diagnostics.checkThread();
                    // The request bundle carries only the package name.
                    Bundle request = new Bundle();
                    request.putString("package_name", connection.packageName);
                    C_2 service = (C_2) this.target;
                    try {
                        // The cast assumes the service is a binder proxy; a different type throws
                        // ClassCastException, which the catch below logs.
                        BaseBinderProxy proxy = (A_2) service;
                        Parcel data = proxy.obtainData();
                        z_2.b(data, request);
                        // Transaction code 1 is sent with the request; the reply is recycled once
                        // the bundle has been read.
                        Parcel reply = proxy.transact(data, 1);
                        Bundle response = (Bundle) z_2.a(reply, Bundle.CREATOR);
                        reply.recycle();
                        // A null reply bundle is logged as an error.
                        if(response == null) {
                            MeasurementLogger logger = app.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.error.log("Install Referrer Service returned a null response");
                        }
                    }
                    catch(Exception e) {
                        // Any exception during the call is logged with its message.
                        MeasurementLogger logger = app.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        String message = e.getMessage();
                        logger.error.logArg(message, "Exception occurred while retrieving the Install Referrer");
                    }

                    // After the thread check this case always throws IllegalStateException,
                    // whatever the reply was.
                    DiagnosticsLogger finalDiagnostics = app.diagnostics;
                    AppMeasurementImpl.checkInitialized(finalDiagnostics);
                    finalDiagnostics.checkThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                // Kind 19 runs the full measurement start-up.
                case 19: {
                    initializeAppMeasurement();
                    return;
                }
                case 20: {
                    // Kind 20 returns the current session id to the callback, or null when consent
                    // is missing, the session expired or no id is stored.
                    ComponentBase component = (MeasurementHost) this.argument;
                    SessionCleaner cleaner = ((AppMeasurementImpl) component.owner).sessionCleaner;
                    AppMeasurementImpl.checkActive(cleaner);
                    AppMeasurementImpl app = (AppMeasurementImpl) cleaner.owner;
                    TriggerStore store = app.triggerStore;
                    AppMeasurementImpl.checkNotNull(store);
                    Long sessionId;
                    // Without analytics storage consent no id is read, and null is returned.
                    if(!store.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        MeasurementLogger logger = app.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        logger.warning.log("Analytics storage consent denied; will not get session id");
                        sessionId = null;
                    } else {
                        TriggerStore sessionStore = app.triggerStore;
                        AppMeasurementImpl.checkNotNull(sessionStore);
                        app.clock.getClass();
                        // The session is judged against wall-clock time, not time since boot.
                        if(!sessionStore.isSessionExpired(System.currentTimeMillis())) {
                            FirstOpenStore storedSession = sessionStore.sessionId;
                            // A stored 0 means no session id and is returned as null.
                            if(storedSession.get() != 0L) {
                                sessionId = storedSession.get();
                            } else {
                                sessionId = null;
                            }
                        } else {
                            sessionId = null;
                        }
                    }

                    AppMeasurementImpl owner = (AppMeasurementImpl) component.owner;
                    M_2 callback = (M_2) this.target;
                    // A found id goes back through the repository helper; null is sent directly,
                    // and a RemoteException from that call is logged.
                    if(sessionId != null) {
                        EventRepository repository = owner.eventRepository;
                        AppMeasurementImpl.checkNotNull(repository);
                        repository.returnLong(callback, sessionId);
                    } else {
                        try {
                            callback.O(null);
                        }
                        catch(RemoteException e) {
                            MeasurementLogger logger = owner.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.error.logArg(e, "getSessionId failed with exception");
                        }
                    }

                    return;
                }
                case 21: {
                    // Kind 21 stores proposed DMA consent when its source outranks the stored one
                    // and then syncs it with the service.
                    ComponentBase component = (MeasurementHost) this.argument;
                    AppMeasurementImpl app = (AppMeasurementImpl) component.owner;
                    TriggerStore store = app.triggerStore;
                    AppMeasurementImpl.checkNotNull(store);
                    store.checkThread();
                    store.checkThread();
                    // The stored settings are parsed for their source; the precedence test alone
                    // decides whether the proposal is saved.
                    ConsentParams stored = ConsentParams.parse(store.getPrefs().getString("dma_consent_settings", null));
                    ConsentParams proposed = (ConsentParams) this.target;
                    int storedSource = stored.source;
                    int proposedSource = proposed.source;
                    // hasPrecedence compares the proposed source with the stored one; only a true
                    // result writes the proposal.
                    boolean accepted = ConsentSettings.hasPrecedence(proposedSource, storedSource);
                    MeasurementLogger logger = app.logger;
                    // On acceptance the serialized form is saved first, then sent to the service
                    // or queued.
                    if(accepted) {
                        SharedPreferences.Editor editor = store.getPrefs().edit();
                        editor.putString("dma_consent_settings", proposed.serialized);
                        editor.apply();
                        AppMeasurementImpl.checkInitialized(logger);
                        logger.verbose.logArg(proposed, "Setting DMA consent(FE)");
                        AppMeasurementImpl owner = (AppMeasurementImpl) component.owner;
                        // When the service is available a consent sync task is queued; otherwise
                        // an update carrying built app info is queued, but only if canSendConsent
                        // allows it.
                        if(owner.connection().isServiceAvailable()) {
                            ServiceConnectionManager manager = owner.connection();
                            manager.checkThread();
                            manager.checkReady();
                            manager.runOrQueue(new ConsentSyncTask(manager, 1));
                        }
                        else {
                            ServiceConnectionManager manager = owner.connection();
                            manager.checkThread();
                            manager.checkReady();
                            // Without permission to send consent nothing is queued, though the
                            // preference is already saved.
                            if(manager.canSendConsent()) {
                                zzr appInfo = manager.buildAppInfo(false);
                                manager.runOrQueue(new ConsentUpdateTask(manager, appInfo, 1));
                            }
                        }
                    }
                    else {
                        // A rejected proposal is only logged, with its source.
                        AppMeasurementImpl.checkInitialized(logger);
                        Integer source = proposedSource;
                        logger.info.logArg(source, "Lower precedence consent source ignored, proposed source");
                    }

                    return;
                }
                case 22: {
                    // Kind 22 sends the current screen to the connected service.
                    ServiceConnectionManager manager = (ServiceConnectionManager) this.argument;
                    AppMeasurementService service = manager.service;
                    AppMeasurementImpl app = (AppMeasurementImpl) manager.owner;
                    // With no connected service the screen is not sent or queued; the failure is
                    // only logged.
                    if(service == null) {
                        MeasurementLogger logger = app.logger;
                        AppMeasurementImpl.checkInitialized(logger);
                        logger.error.log("Failed to send current screen to service");
                    } else {
                        try {
                            ScreenInfo screen = (ScreenInfo) this.target;
                            // A null screen is sent as id 0 with null name and class.
                            if(screen == null) {
                                service.setCurrentScreen(0L, null, null, app.context.getPackageName());
                            }
                            else {
                                service.setCurrentScreen(screen.screenInstanceId, screen.screenName, screen.screenClass, app.context.getPackageName());
                            }

                            // Touching the manager after a successful call resets its idle timer;
                            // a RemoteException skips it.
                            manager.touch();
                        }
                        catch(RemoteException e) {
                            MeasurementLogger logger = app.logger;
                            AppMeasurementImpl.checkInitialized(logger);
                            logger.error.logArg(e, "Failed to send current screen to the service");
                        }
                    }

                    return;
                }
                // Kind 23 passes the disconnected component name to the manager.
                case 23: {
                    ((ServiceClient) this.argument).manager.onServiceDisconnected((ComponentName) this.target);
                    return;
                }
                // Kind 24 applies a newly connected service through handleServiceConnected.
                case 24: {
                    handleServiceConnected();
                    return;
                }
                case 25: {
                    // Kind 25 adds the runnable to the database's pending list and processes the
                    // queue on the scheduler thread.
                    EventDatabase database = (EventDatabase) this.target;
                    database.ensureRunning();
                    database.scheduler().checkThread();
                    // The pending list is created on first use.
                    if(database.pendingTasks == null) {
                        database.pendingTasks = new ArrayList<>();
                    }

                    database.pendingTasks.add((Runnable) this.argument);
                    // processQueue runs after the add, so the new runnable is part of the pass.
                    database.processQueue();
                    return;
                }
                // Kind 26 stores argument as the callbacks' current token.
                case 26: {
                    ((ActivityCallbacks) this.target).currentToken = this.argument;
                    return;
                }
                case 27: {
                    try {
                        // Kind 27 stops an activity through reflection, using the method that
                        // takes a reason string when it is available.
                        Method stopWithReason = ActivityRecreator.performStopWithReason;
                        Object token = this.argument;
                        Object activityThread = this.target;
                        // The reason variant returns right away, so the fallback runs only when
                        // that method is null.
                        if(stopWithReason != null) {
                            stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                            return;
                        }
                        // The fallback passes only the token and false.
                        ActivityRecreator.performStop.invoke(activityThread, token, Boolean.FALSE);
                    }
                    catch(RuntimeException e) {
                        // Only the framework's own "Unable to stop" failure is propagated.
                        if(e.getClass() == RuntimeException.class && e.getMessage() != null
                                && e.getMessage().startsWith("Unable to stop")) {
                            // Only a plain RuntimeException whose message starts with "Unable to
                            // stop" is rethrown; subclasses and other messages are swallowed.
                            throw e;
                        }
                    }
                    catch(Throwable e) {
                        // Other throwables, including reflection failures, are logged and not
                        // rethrown.
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                    }
                    return;
                }
                case 28: {
                    // Kind 28 applies the continuation to the finished task in target and links
                    // the returned task to the runner.
                    ContinuationRunner runner = (ContinuationRunner) this.argument;
                    Task next;
                    try {
                        // A continuation that throws fails the result instead of propagating.
                        next = (Task) runner.continuation.then((Task) this.target);
                    }
                    catch(TaskException e) {
                        // A TaskException is unwrapped when its cause is an Exception; otherwise
                        // the wrapper itself is set.
                        if(e.getCause() instanceof Exception) {
                            runner.result.setException((Exception) e.getCause());
                            return;
                        }
                        runner.result.setException(e);
                        return;
                    }
                    catch(Exception e) {
                        runner.result.setException(e);
                        return;
                    }

                    // A null task from the continuation fails the runner with
                    // NullPointerException.
                    if(next == null) {
                        runner.onFailure(new NullPointerException("Continuation returned null"));
                    } else {
                        // The runner listens for success, failure and cancellation on the direct
                        // executor, so those callbacks run on whichever thread completes the next
                        // task.
                        Scheduler executor = TaskExecutors.direct;
                        next.addOnSuccessListener(executor, runner);
                        next.addOnFailureListener(executor, runner);
                        next.addOnCanceledListener(executor, runner);
                    }
                    return;
                }
                default: {
                    // Default kind: under the holder's lock, the failed task's exception goes to
                    // the listener, if one is still set.
                    synchronized(((TaskHolder) this.argument).lock) {
                        TaskSource listener = (TaskSource) ((TaskHolder) this.argument).listener;
                        // A null listener drops the failure.
                        if(listener != null) {
                            Exception e = ((Task) this.target).getException();
                            ArgChecks.checkNotNull(e);
                            listener.onFailure(e);
                        }
                    }

                    return;
                }
            }
        }
        catch(Throwable thrown) {
            // Keeps the thrown object's type and stack: a checked exception leaves run() as is,
            // without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Only kind 0 gives a custom string naming the result future; every other kind uses the
     * default Object form.
     */
    @Override
    public String toString() {
        // Kind 0 appends the result future's own string after the class name and a comma.
        switch(kind) {
            case 0: {
                return TaskRunnable.class.getSimpleName() + "," + (ResultFuture) this.argument;
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Throws thrown without wrapping; T is inferred at the call site, so the compiler does not
     * require checked exceptions to be declared, and the RuntimeException return type lets callers
     * write throw rethrowUnchecked(x).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so the original throwable leaves this method with
        // its own type.
        throw (T) thrown;
    }
}
