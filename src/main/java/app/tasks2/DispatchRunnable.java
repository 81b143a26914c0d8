/*
 * Holds one small deferred job, chosen by the integer kind fixed at construction, plus two untyped
 * slots, payload and target, whose meaning depends on that kind. run() switches on kind, casts
 * both slots to the types that branch expects, and does that branch's work, such as handling
 * measurement service connections, keeping trigger and conditional property records, storing the
 * app set ID, loading bitmaps, notifying listeners, deleting files or writing a cache entry. The
 * typed constructors set the kind for their own branch, while the generic ones take any kind, so
 * the caller must pair the kind with slot objects of the matching types or run() throws
 * ClassCastException. Branches 19 and 27 post or schedule this same instance again, so one object
 * may run more than once.
 */
package app.tasks2;

import ads.CacheWriteRequest;
import ads.DiskCacheManager;
import ads.JsBridgeHolder;
import ads.PrefsStore;
import ads.SignalData;
import ads.WebViewHolder;

import adconfig.AdRequestConfig;
import adconfig.AdRequestFactory;
import adconfig.SignalConfig;

import adlog.AdLogger;

import adrequest.AdRequest;

import adsink.AdSink;

import apiclient.ServiceBroker;

import apimanager.ClientConnection;
import apimanager.ClientKey;
import apimanager.ClientRegistry;

import app.analytics.AppMeasurementImpl;
import app.analytics.AppSettings;
import app.analytics.BoundService;
import app.analytics.ConnectionTimer;
import app.analytics.DelayedTask;
import app.analytics.EventRepository;
import app.analytics.EventTask;
import app.analytics.FlagConfig;
import app.analytics.JobServiceDelegate;
import app.analytics.MeasurementHost;
import app.analytics.MeasurementLogger;
import app.analytics.ServiceClient;
import app.analytics.ServiceConnectionManager;
import app.analytics.ServiceTaskHolder;
import app.analytics.TriggerStore;
import app.analytics.ViewWrapper;

import app.capture.ConnectionEntry;
import app.capture.TaggedDelegate;

import app.clothes.editor.TaskWrapper;

import app.holder.CompletionSink;
import app.holder.TaggedHolder;

import app.home.ui.PhotoSelectionFragment;

import appset.AppSetIdException;
import appset.AppSetIdStore;

import appsetinfo.AppSetIdInfo;

import bitmaps.BitmapHandler;
import bitmaps.BitmapRequest;

import checks.ArgChecks;
import checks.ClientSettings;

import connection.ConnectionHolder;

import containers.ContainerEntry;
import containers.ContainerRegistry;

import events.ClientProvider;
import events.Dispatcher;
import events.EventInterceptor;
import events.ResultHolder;

import feature.AdLoadRequest;

import helpers.BitmapLoader;
import helpers.Callbacks;
import helpers.DispatcherHolder;
import helpers.ModuleRequest;
import helpers.TrackedItem;
import helpers.ValueHolder;

import jobs.ServiceJobHolder;

import lifecycle.ActivityCallbacks;

import listeners.ListenerException;
import listeners.ListenerKey;
import listeners.ListenerRegistry;
import listeners.ListenerSource;

import livedata.LiveDataHolder;
import livedata.ObserverIterator;
import livedata.ObserverMap;

import media.MediaSessionFactory;

import modules.BitmapUtils;
import modules.ModuleInstallerSession;
import modules.ModuleManager;
import modules.SessionState;

import idphoto.database.schema.ItemSink;
import idphoto.database.schema.PhotoListTask;

import pools.ThreadPools;

import runtime.CoreRuntime;

import scanner.PhotoScanner;

import session.SessionHost;

import signals.SignalFuture;
import signals.TaskDispatcher;

import sinks.ResultSinks;

import tasks.AppSetIdResultSink;
import tasks.AppSetIdTask;

import text.StringChecks;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Application;
import android.app.Service;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.common.flogger.LogSiteKey;
import com.google.common.flogger.LogSiteMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Picks the branch of run() and toString(); the typed constructors set 19 to 23 or 27, the
     * generic ones take whatever the caller passes, and any value with no case label falls to the
     * default branch.
     */
    public final int kind;

    /**
     * Per-kind argument, for example the Bundle for kind 21, the Boolean for kind 22 or the
     * ConnectionResult for kind 27; some kinds use it as the receiver instead, such as the
     * Application in the default branch.
     */
    public final Object payload;

    /**
     * Per-kind receiver or second argument, for example the MeasurementHost for kinds 21 and 22 or
     * a String ID for kind 25; its type must match what the chosen branch casts it to.
     */
    public final Object target;

    /**
     * Kind 23: when run, installs the interceptor on the service's measurement host; a null
     * service fails here, at construction, instead of later on the worker thread.
     */
    public DispatchRunnable(AppMeasurementDynamiteService service, EventInterceptor eventInterceptor) {
        this.kind = 23;
        this.payload = eventInterceptor;
        Objects.requireNonNull(service);
        this.target = service;
    }

    /**
     * Generic form for kinds with no typed constructor; nothing is checked, so a wrong slot type
     * only shows up as a ClassCastException when run() reaches the branch.
     */
    public DispatchRunnable(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Same fields as the (payload, kind, target) form, but with the target first; the boolean
     * value is never read and only makes the call pick this overload.
     */
    public DispatchRunnable(Object target, Object payload, int kind, boolean swapped) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 21: the bundle describes the conditional property to clear on the host.
     */
    public DispatchRunnable(MeasurementHost host, Bundle bundle) {
        this.kind = 21;
        this.payload = bundle;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 22: forwards the flag to the host's setMeasurementEnabled when run.
     */
    public DispatchRunnable(MeasurementHost host, Boolean enabled) {
        this.kind = 22;
        this.payload = enabled;
        Objects.requireNonNull(host);
        this.target = host;
    }

    /**
     * Kind 27: handles a failed service connection for the client's connection manager.
     */
    public DispatchRunnable(ServiceClient client, ConnectionResult connectionResult) {
        this.kind = 27;
        this.payload = connectionResult;
        Objects.requireNonNull(client);
        this.target = client;
    }

    /**
     * Kind 19: fires the timer if it has a pending start time, going through the wrapper's
     * scheduler when needed.
     */
    public DispatchRunnable(ConnectionTimer timer, ViewWrapper viewWrapper) {
        this.kind = 19;
        this.payload = viewWrapper;
        Objects.requireNonNull(timer);
        this.target = timer;
    }

    /**
     * Kind 20: stores or removes the conditional property through the holder's task.
     */
    public DispatchRunnable(ServiceTaskHolder holder, zzah conditionalProperty) {
        this.kind = 20;
        this.payload = conditionalProperty;
        Objects.requireNonNull(holder);
        this.target = holder;
    }

    /**
     * Kind 16: payload is a String ID. The entry is looked up while holding the registry lock,
     * then, only if it exists and its item has constraints, the item and the new constraint job
     * are both put under the same key while holding the host lock, so the two maps stay in step. A
     * missing ID or an item without constraints leaves both maps untouched.
     */
    private final void registerSession() {
        ContainerRegistry registry = ((SessionHost) this.target).processor.registry;
        String id = (String) this.payload;
        TrackedItem item;
        synchronized (registry.lock) {
            ContainerEntry entry = registry.lookup(id);
            // Only the item is copied out, so the registry lock is released before the host lock
            // is taken and the two are never held together.
            item = entry != null ? entry.item : null;
        }
        if (item != null && item.hasConstraints()) {
            synchronized (((SessionHost) this.target).lock) {
                ((SessionHost) this.target).trackedItems.put(BitmapUtils.keyOf(item), item);
                SessionHost host = (SessionHost) this.target;
                // The returned future is kept in jobs under the same key as the item so that both
                // entries can later be found by that key.
                SignalFuture job = MediaSessionFactory.listen(host.constraintsTracker, item,
                        (TaskDispatcher) ((DispatcherHolder) host.executors).dispatcher, host);
                ((SessionHost) this.target).jobs.put(BitmapUtils.keyOf(item), job);
            }
        }
    }

    /**
     * Kind 17: runs the target Runnable, then calls a() on the payload while holding that
     * payload's o0 monitor; the finally block makes that call happen even when run() throws, and
     * the exception still propagates afterwards.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            synchronized (((androidx.appcompat.app.n_2) this.payload).o0) {
                ((androidx.appcompat.app.n_2) this.payload).a();
            }
        }
    }

    @Override
    public final void run() {
        // Each case reads payload and target as different types, so the kind alone decides how the
        // two slots are interpreted.
        switch (this.kind) {
            default: {
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityCallbacks) this.target);
                return;
            }
            case 28: {
                ServiceJobHolder jobHolder = (ServiceJobHolder) this.payload;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobServiceDelegate) (Service) jobHolder.service).onJobDone((JobParameters) this.target);
                return;
            }
            case 27: {
                ServiceConnectionManager manager = ((ServiceClient) this.target).manager;
                // The old service reference is cleared first, so the manager counts as
                // disconnected whether it then retries or runs its pending work.
                manager.service = null;
                // Only this one result code leads to a delayed retry; every other failure code
                // goes straight to runPending.
                if (((ConnectionResult) this.payload).Y == 7777) {
                    if (manager.retryExecutor == null) {
                        // The single-thread scheduler is created lazily on the first retry and
                        // reused for later ones.
                        manager.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    // Wraps this same instance in a DelayedTask and schedules it after the
                    // flag-configured delay in milliseconds.
                    manager.retryExecutor.schedule(new DelayedTask(1, this),
                            ((Long) FlagConfig.retryDelay.get(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    manager.runPending();
                }
                return;
            }
            case 26: {
                ServiceClient client = (ServiceClient) this.target;
                // Synchronizing on the client keeps the connecting flag and the service assignment
                // consistent with other code that locks the client.
                synchronized (client) {
                    client.connecting = false;
                    ServiceConnectionManager manager = client.manager;
                    // If the manager already reports a connection, the newly bound service in
                    // payload is not stored and pending work is not run again.
                    if (!manager.isConnected()) {
                        MeasurementLogger logger = ((AppMeasurementImpl) manager.runtime).logger;
                        AppMeasurementImpl.checkLogger(logger);
                        logger.debug.log("Connected to service");
                        BoundService service = (BoundService) this.payload;
                        manager.checkOnWorkerThread();
                        manager.service = service;
                        // onConnected runs before runPending, so any setup it does is in place
                        // before queued calls go out.
                        manager.onConnected();
                        manager.runPending();
                    }
                }
                return;
            }
            case 25: {
                AppMeasurementImpl runtime = (AppMeasurementImpl) ((MeasurementHost) this.payload).runtime;
                AppSettings settings = runtime.settings();
                String previousId = settings.activeId;
                String newId = (String) this.target;
                // A reset happens only when an ID was set before and the new one differs: old "a"
                // and new "b" resets, old null and new "b" does not, and old "a" and new null also
                // resets because "a".equals(null) is false.
                boolean changed = previousId != null && !previousId.equals(newId);
                // The new ID is stored before resetId runs, so the reset sees the new value.
                settings.activeId = newId;
                if (changed) {
                    runtime.settings().resetId();
                }
                return;
            }
            case 24: {
                MeasurementHost host = (MeasurementHost) this.payload;
                host.checkOnWorkerThread();
                // Triggers are handled only on API level 30 and up; on older levels the list is
                // ignored and nothing is registered.
                if (Build.VERSION.SDK_INT >= 30) {
                    TriggerStore triggerStore = ((AppMeasurementImpl) host.runtime).triggerStore;
                    AppMeasurementImpl.checkComponent(triggerStore);
                    SparseArray registered = triggerStore.registeredTriggers();
                    for (zzoh trigger : (List<zzoh>) this.target) {
                        int id = trigger.Z;
                        // Skips a trigger whose ID is already registered with a value at least its
                        // Y: if ID 5 maps to 100, a trigger with Y 90 is skipped and one with Y
                        // 120 is queued.
                        if (registered.contains(id) && (Long) registered.get(id) >= trigger.Y) {
                            continue;
                        }
                        host.pendingTriggers().add(trigger);
                    }
                    // Called even when the loop queued nothing, so triggers that were already
                    // pending still get a chance to register.
                    host.registerPendingTriggers();
                }
                return;
            }
            case 23: {
                MeasurementHost host = ((AppMeasurementDynamiteService) this.target).X.measurementHost;
                AppMeasurementImpl.checkHost(host);
                EventInterceptor interceptor = (EventInterceptor) this.payload;
                host.checkOnWorkerThread();
                host.checkStarted();
                EventInterceptor current = host.eventInterceptor;
                // Setting the same instance again passes; a different instance, null included, is
                // only accepted when none is installed yet, because checkState is given current ==
                // null.
                if (interceptor != current) {
                    ArgChecks.checkState(current == null, "EventInterceptor already set.");
                }
                host.eventInterceptor = interceptor;
                return;
            }
            case 22: {
                ((MeasurementHost) this.target).setMeasurementEnabled((Boolean) this.payload, true);
                return;
            }
            case 21: {
                MeasurementHost host = (MeasurementHost) this.target;
                host.checkOnWorkerThread();
                host.checkStarted();
                Bundle bundle = (Bundle) this.payload;
                String name = bundle.getString("name");
                // The name is checked before the enabled test, so an empty name is rejected even
                // when measurement is off.
                ArgChecks.checkNotEmpty(name);
                AppMeasurementImpl runtime = (AppMeasurementImpl) host.runtime;
                if (!runtime.isEnabled()) {
                    MeasurementLogger logger = runtime.logger;
                    AppMeasurementImpl.checkLogger(logger);
                    logger.debug.log("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                // An empty property value marks a clear request for the named property.
                zzpl property = new zzpl(0L, null, name, "");
                zzbg expiredEvent;
                try {
                    EventRepository eventRepository = runtime.eventRepository;
                    AppMeasurementImpl.checkComponent(eventRepository);
                    bundle.getString("app_id");
                    expiredEvent = eventRepository.buildEvent(bundle.getString("expired_event_name"),
                            bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), true);
                } catch (IllegalArgumentException illegalArgumentException) {
                    return;
                }
                zzah conditional = new zzah(bundle.getString("app_id"), "", property,
                        bundle.getLong("creation_timestamp"), bundle.getBoolean("active"),
                        bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null,
                        bundle.getLong("time_to_live"), expiredEvent);
                // The clear goes to the service manager as a conditional property carrying the
                // bundle's trigger, timeout, time to live and expired event.
                runtime.serviceManager().sendConditionalProperty(conditional);
                return;
            }
            case 20: {
                ServiceTaskHolder holder = (ServiceTaskHolder) this.target;
                // The task must be ready before its app lookups below.
                holder.task.ensureReady();
                zzah conditional = (zzah) this.payload;
                EventTask task = holder.task;
                // A null from D() on the property leads to removal, and any other value leads to
                // storage.
                if (conditional.Z.D() == null) {
                    String appId = conditional.X;
                    ArgChecks.checkNotNullOrEmpty(appId);
                    zzr app = task.findApp(appId);
                    // An app ID with no app record is ignored in both paths.
                    if (app != null) {
                        task.removeConditional(conditional, app);
                    }
                } else {
                    String appId = conditional.X;
                    ArgChecks.checkNotNullOrEmpty(appId);
                    zzr app = task.findApp(appId);
                    if (app != null) {
                        task.storeConditional(conditional, app);
                    }
                }
                return;
            }
            case 19: {
                ViewWrapper component = (ViewWrapper) this.payload;
                component.checkAvailable();
                // When this static check is true, the same runnable is posted to the component's
                // scheduler and returns, so the timer work happens on a later run.
                if (com.android.billingclient.api.t_2.d()) {
                    component.scheduler().post(this);
                    return;
                }
                ConnectionTimer timer = (ConnectionTimer) this.target;
                boolean pending = timer.pendingSince != 0L;
                // The start time is cleared before firing, so a second run of this job sees zero
                // and does not fire again.
                timer.pendingSince = 0L;
                if (pending) {
                    timer.fire();
                }
                return;
            }
            case 18: {
                AdLoadRequest request = (AdLoadRequest) this.payload;
                AdRequestConfig config = (AdRequestConfig) this.target;
                try {
                    // keeps the RemoteException handler reachable for the compiler
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The request is built from the request's context and the target config, and
                    // any RemoteException from loadAd is logged, not thrown.
                    request.loader.loadAd(AdRequestFactory.create(request.context, config));
                } catch (RemoteException remoteException) {
                    AdLogger.error("Failed to load ad.", remoteException);
                }
                return;
            }
            case 17: {
                this.runAndRelease();
                return;
            }
            case 16: {
                this.registerSession();
                return;
            }
            case 15: {
                // The provider is queried at run time, not at construction, so the sink gets
                // whatever request the provider returns at that moment.
                AdRequest adRequest = ((ClientProvider) this.target).get();
                ((AdSink) this.payload).accept(adRequest);
                return;
            }
            case 14: {
                AtomicReference reference = ((ResultHolder) this.payload).reference;
                // The result callback wraps the holder's AtomicReference, and the failure callback
                // is built with a fixed code; both are handed to the dispatcher as one pair.
                Callbacks onResult = new Callbacks(29, reference);
                com.android.billingclient.api.t_2 onFailure = new com.android.billingclient.api.t_2(4);
                ((Dispatcher) this.target).addCallbacks(onResult, onFailure);
                return;
            }
            case 13: {
                ((LogSiteMap) this.target).concurrentMap.remove((LogSiteKey) this.payload);
                return;
            }
            case 12: {
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.payload;
                // The same fixed result goes to the payload's g call, wrapped with codes 24 and 3,
                // and then to the target's submitPurchase.
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.s_2.k;
                billingClient.g(com.android.billingclient.api.q_2.a(24, 3, result));
                ((TaggedHolder) this.target).submitPurchase(result);
                return;
            }
            case 11: {
                com.android.billingclient.api.a_2 billingClient = (com.android.billingclient.api.a_2) this.payload;
                com.android.billingclient.api.c_2 result = com.android.billingclient.api.s_2.k;
                billingClient.g(com.android.billingclient.api.q_2.a(24, 7, result));
                // The listener gets the fixed result with a new empty list, so it sees no
                // purchases.
                ArrayList purchases = new ArrayList<>();
                ((TaggedDelegate) this.target).onPurchasesUpdated(result, purchases);
                return;
            }
            case 10: {
                AppSetIdStore store = (AppSetIdStore) this.payload;
                Context context = (Context) store.context;
                String appSetId = AppSetIdStore.prefs(context).getString("app_set_id", null);
                long lastUsed = AppSetIdStore.prefs((Context) store.context).getLong("app_set_id_last_used_time", -1L);
                // Expiry is counted from the last use time; with no stored time (-1) the expiry is
                // also -1, so the check below fails and a new ID is made.
                long expiresAt = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                AppSetIdTask task = (AppSetIdTask) this.target;
                AppSetIdResultSink sink = task.sink;
                // A stored ID is reused only while the current time is at or before the expiry; if
                // the ID is missing or expired a fresh UUID replaces it.
                if (appSetId != null && System.currentTimeMillis() <= expiresAt) {
                    try {
                        AppSetIdStore.touch(context);
                    } catch (AppSetIdException appSetIdException) {
                        // A failure to record the use is passed to the sink and the task is not
                        // completed.
                        sink.fail(appSetIdException);
                        return;
                    }
                } else {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // commit() writes synchronously and returns false on failure, which is
                        // turned into an AppSetIdException so the sink sees it.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit()
                                .putString("app_set_id", appSetId).commit()) {
                            Log.e("AppSet", "Failed to store app set ID generated for App "
                                    + String.valueOf(context.getPackageName()));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.touch(context);
                        SharedPreferences preferences = context.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is written only after the ID itself was stored and its
                        // use recorded; if this write fails the new ID stays stored but the task
                        // still fails.
                        if (!preferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            Log.e("AppSet", "Failed to store app set ID creation time for App "
                                    + String.valueOf(context.getPackageName()));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException appSetIdException) {
                        sink.fail(appSetIdException);
                        return;
                    }
                }
                // Both the reused and the new path end here, with the ID and a fixed value of 1.
                task.complete(new AppSetIdInfo(appSetId, 1));
                return;
            }
            case 9: {
                ResultSinks sinks = (ResultSinks) this.payload;
                CompletionSink primary = sinks.primary;
                SessionState state = (SessionState) this.target;
                // Both sinks get the same state object, the primary one first.
                primary.deliver(state);
                sinks.secondary.deliver(state);
                return;
            }
            case 8: {
                ModuleInstallerSession session = ((ModuleManager) this.target).session;
                ModuleRequest request = (ModuleRequest) this.payload;
                ArrayList moduleNames = (ArrayList) request.moduleNames;
                ArrayList languages = ModuleManager.languagesOf((ArrayList) request.locales);
                Bundle bundle = new Bundle();
                // Every field except the two lists is fixed: session 0, status 5, error 0 and zero
                // bytes.
                bundle.putInt("session_id", 0);
                bundle.putInt("status", 5);
                bundle.putInt("error_code", 0);
                // Empty lists are left out of the bundle altogether instead of being stored as
                // empty arrays; each list is copied into a new ArrayList before it is stored.
                if (!moduleNames.isEmpty()) {
                    bundle.putStringArrayList("module_names", new ArrayList<>(moduleNames));
                }
                if (!languages.isEmpty()) {
                    bundle.putStringArrayList("languages", new ArrayList<>(languages));
                }
                bundle.putLong("total_bytes_to_download", 0L);
                bundle.putLong("bytes_downloaded", 0L);
                session.notifyListeners(SessionState.fromBundle(bundle));
                return;
            }
            case 7: {
                LiveDataHolder holder = (LiveDataHolder) this.target;
                // Any thread other than the main looper's is rejected with IllegalStateException.
                if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
                    throw new IllegalStateException("Cannot invoke setValue on a background thread");
                }
                // If a dispatch is already in progress, this call only marks the holder
                // invalidated, and the running loop makes one more pass.
                if (holder.dispatching) {
                    holder.invalidated = true;
                    return;
                }
                holder.dispatching = true;
                // Each pass clears the flag first, so the loop stops once a pass finishes without
                // a nested call setting it again.
                do {
                    holder.invalidated = false;
                    ObserverMap observers = holder.observers;
                    ObserverIterator iterator = new ObserverIterator(observers);
                    // The new iterator is registered in the map's iterator table before it is
                    // used.
                    observers.iterators.put(iterator, Boolean.FALSE);
                    iterator.hasNext();
                } while (holder.invalidated);
                holder.dispatching = false;
                return;
            }
            case 6: {
                BitmapRequest request = (BitmapRequest) this.payload;
                Bitmap bitmap;
                try {
                    // The decoded bitmap is stored on the request at once; if decoding throws, the
                    // stack trace is printed and the request is neither sent to the handler nor
                    // cached.
                    bitmap = request.bitmap = BitmapLoader.decode(request.path);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                BitmapLoader loader = (BitmapLoader) this.target;
                try {
                    if (bitmap == null) {
                        // A null decode result leads to a download to the same path and a second
                        // decode; if that also yields null, the null bitmap is still sent and
                        // cached.
                        BitmapLoader.download(loader, request.key, request.path);
                        request.bitmap = BitmapLoader.decode(request.path);
                    }
                    // The handler gets message code 0 with the request, and only then is the
                    // bitmap cached under the request key as a SoftReference that the garbage
                    // collector may clear under memory pressure.
                    Message message = Message.obtain();
                    message.what = 0;
                    message.obj = request;
                    ((BitmapHandler) loader.handler).sendMessage(message);
                    ((HashMap) loader.cache).put(request.key, new SoftReference<>(request.bitmap));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                return;
            }
            case 5: {
                ConnectionHolder holder = (ConnectionHolder) this.payload;
                // A recycled holder fails here, before any lock is taken.
                holder.stateVerifier.throwIfRecycled();
                // Locks are taken holder first, then source; other code that takes both must use
                // the same order to avoid deadlock.
                synchronized (holder.lock) {
                    synchronized ((ListenerSource) this.target) {
                        ListenerRegistry registry = ((ListenerSource) this.target).callbacks;
                        ListenerKey key = new ListenerKey(holder, ThreadPools.direct);
                        // The callback fires only if this holder is still registered with the
                        // direct executor; a holder removed in the meantime gets nothing, but the
                        // pending count below still drops.
                        if (registry.entries.contains(key)) {
                            ListenerSource source = (ListenerSource) this.target;
                            try {
                                holder.onResourceReady(source.resource, 5);
                            } catch (Throwable throwable) {
                                // Any throwable from the callback is wrapped and rethrown, which
                                // also skips decrementPending for this run.
                                throw new ListenerException(throwable);
                            }
                        }
                        ((ListenerSource) this.target).decrementPending();
                    }
                }
                return;
            }
            case 4: {
                ConnectionEntry entry = (ConnectionEntry) this.target;
                ClientConnection connection = (ClientConnection) ((ClientRegistry) entry.manager).connections
                        .get((ClientKey) entry.key);
                // A connection that is no longer in the registry is left alone, and the result is
                // dropped.
                if (connection == null) {
                    return;
                }
                ConnectionResult connectionResult = (ConnectionResult) this.payload;
                // Any non-zero code counts as failure and goes to the connection unchanged.
                if (connectionResult.Y != 0) {
                    connection.onConnectionFailed(connectionResult, null);
                    return;
                }
                // Marked connected before the service request, so code reading the flag during the
                // request sees the new state.
                entry.connected = true;
                ServiceBroker client = (ServiceBroker) entry.client;
                // A client that needs sign-in asks for the remote service only when an account
                // accessor is present, and returns either way without trying the default-scope
                // path.
                if (client.requiresSignIn()) {
                    if (entry.connected) {
                        ClientSettings accountAccessor = (ClientSettings) entry.accountAccessor;
                        if (accountAccessor != null) {
                            client.getRemoteService(accountAccessor, (Set) entry.scopes);
                        }
                    }
                    return;
                }
                try {
                    // Without sign-in the client asks with no account and its default scopes.
                    client.getRemoteService(null, client.defaultScopes());
                } catch (SecurityException securityException) {
                    Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                    client.disconnect("Failed to get service from broker.");
                    // A SecurityException is turned into a disconnect plus a failure result built
                    // with code 10.
                    connection.onConnectionFailed(new ConnectionResult(10), null);
                }
                return;
            }
            case 3: {
                ItemSink repository = ((PhotoSelectionFragment) this.target).repository;
                ArrayList items = (ArrayList) this.payload;
                // The scanner thread starts only when a repository exists, but the file deletion
                // below runs in either case.
                if (repository != null) {
                    PhotoListTask task = new PhotoListTask(repository, items, 1);
                    PhotoScanner.startThread(repository.context, false, true, task);
                }
                for (IDPhotoItem item : (ArrayList<IDPhotoItem>) items) {
                    String sourcePath = item.sourcePath;
                    // Null or blank paths are skipped, and a failed delete is not reported because
                    // the return value of delete() is not checked.
                    if (sourcePath != null && !StringChecks.isBlank(sourcePath)) {
                        File file = new File(sourcePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    String resultPath = item.resultPath;
                    if (resultPath != null && !StringChecks.isBlank(resultPath)) {
                        File file = new File(resultPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                return;
            }
            case 2: {
                ((WebViewHolder) ((JsBridgeHolder) this.payload).webViewHolder).webView
                        .evaluateJavascript((String) this.target, null);
                return;
            }
            case 1: {
                CacheWriteRequest request = (CacheWriteRequest) this.payload;
                SignalData signals = (SignalData) this.target;
                DiskCacheManager manager = request.manager;
                String key = request.key;
                // An empty key or a disabled manager skips the write, and no JSON is built.
                if (TextUtils.isEmpty(key) || manager.isDisabled()) {
                    return;
                }
                JSONObject json = new JSONObject();
                String content;
                try {
                    JSONObject signalRequest = new JSONObject();
                    signalRequest.put("params", signals.params);
                    signalRequest.put("signal_dictionary", SignalConfig.instance.converter.toJson(signals.signalDictionary));
                    json.put("sr", signalRequest);
                    String rawSignals = signals.rawSignals;
                    // Without raw signals the content stays empty and nothing is written, even
                    // though the sr part was built.
                    if (TextUtils.isEmpty(rawSignals)) {
                        // nothing is cached without raw signals
                        content = "";
                    } else {
                        // The raw signals are encoded by the manager, then Base64-encoded with
                        // flags 10, and stored next to a write timestamp in milliseconds.
                        json.put("rs", Base64.encodeToString(
                                DiskCacheManager.encodeSignals(rawSignals).getBytes(StandardCharsets.UTF_8), 10));
                        json.put("ts_ms", System.currentTimeMillis());
                        content = json.toString();
                    }
                } catch (JSONException jSONException) {
                    // On a JSON error the partial object is still written: if the failure happens
                    // while building sr, json is still "{}", which is not empty, so "{}" is stored
                    // under the key.
                    CoreRuntime.instance.errorReporter.report("DiskCachingManager.createStringToWrite", jSONException);
                    content = json.toString();
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                PrefsStore store = manager.prefsStore;
                // The store is loaded before its lock is taken, and the write then commits
                // synchronously while holding that lock.
                store.ensureLoaded();
                synchronized (store.lock) {
                    store.editor.putString(key, content).commit();
                }
                return;
            }
            case 0: {
                TaskWrapper wrapper = (TaskWrapper) this.target;
                ListenableFuture future = (ListenableFuture) this.payload;
                try {
                    // For an ExecutionException the cause is passed on instead of the wrapper;
                    // runtime exceptions and errors go to onFailure as they are, and in both cases
                    // the host is not changed.
                    com.bumptech.glide.e_2.w(future);
                } catch (ExecutionException executionException) {
                    wrapper.onFailure(executionException.getCause());
                    return;
                } catch (RuntimeException | Error throwable) {
                    wrapper.onFailure(throwable);
                    return;
                }
                MeasurementHost host = (MeasurementHost) wrapper.host;
                host.checkOnWorkerThread();
                wrapper.onSuccess();
                // A success clears the registering flag and resets the backoff to 1 before moving
                // on to the next queued trigger.
                host.registeringTrigger = false;
                host.triggerBackoff = 1;
                MeasurementLogger logger = ((AppMeasurementImpl) host.runtime).logger;
                AppMeasurementImpl.checkLogger(logger);
                zzoh trigger = (zzoh) wrapper.trigger;
                logger.info.logWith(trigger.X, "Successfully registered trigger URI");
                // Goes on to the remaining queued triggers, so a chain of registrations continues
                // one after another.
                host.registerPendingTriggers();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom text; every other kind uses Object's default string.
        switch (this.kind) {
            case 0: {
                // Builds a text from the class's simple name and one chained entry, built with
                // fixed arguments 25 and false, that holds the wrapped task; the entry is linked
                // after the current tail and then becomes the new tail.
                AppSetIdStore helper = new AppSetIdStore(DispatchRunnable.class.getSimpleName());
                ValueHolder entry = new ValueHolder(25, false);
                ((ValueHolder) helper.tail).next = entry;
                helper.tail = entry;
                entry.value = (TaskWrapper) this.target;
                return helper.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
