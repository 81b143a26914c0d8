package com.fenvaro.photos.id;

import android.app.Activity;
import android.content.Intent;
import androidx.startup.InitializationProvider;
import com.fenvaro.photos.id.activity.LaunchActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the host's part of a start, as Android would: the manifest's startup provider, the launcher
 * activity, then each activity that the app's own code starts, until the one wanted is on screen.
 */
public final class AppStart {
    private AppStart() {
    }

    public static void startProviders() {
        resetProcessSingletons();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.fenvaro.photos.id.androidx-startup");
    }

    /**
     * On Android each start is a new process; in one test JVM, androidx.startup's and WorkManager's
     * singletons would keep the previous test's application and database.
     */
    public static void resetProcessSingletons() {
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        app.ads.BannerAds.lastClickTime = 0; // the cut-out dialog's OK debounce, against the clock that restarts per test
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
        ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        // the process lifecycle starts again with no activity started (a previous test's stay open)
        androidx.lifecycle.LifecycleOwner process = androidx.lifecycle.ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
        // no ads manager of a previous test's application watches the new process
        android.content.Context current = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        java.util.List<androidx.lifecycle.LifecycleObserver> stale = new java.util.ArrayList<>();
        for (java.util.Map.Entry<androidx.lifecycle.LifecycleObserver, ?> e : ReflectionHelpers.<Iterable<java.util.Map.Entry<androidx.lifecycle.LifecycleObserver, ?>>>getField(process.getLifecycle(), "mObserverMap")) {
            if (e.getKey() instanceof app.ads.promotion.AdsManager && ((app.ads.promotion.AdsManager) e.getKey()).getApplication() != current) {
                stale.add(e.getKey());
            }
        }
        stale.forEach(process.getLifecycle()::removeObserver);
        ((androidx.lifecycle.LifecycleRegistry) process.getLifecycle()).setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        // the ads helper's app-open slot is per process (the stand-in keeps it in a static)
        provider.DefaultAdSource.appOpenConfig.adapters.put(500, new appopen.AppOpenAdapter());
    }

    /**
     * Waits until the condition holds, idling the main looper (10 ms of its clock a turn) and
     * sleeping briefly so background threads run; fails after 30 s of wall-clock time.
     */
    public static void waitFor(java.util.function.BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("waited 30 s for " + what);
            }
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user who has been through the first-run guide before: the app then opens on home. */
    public static void returningUser() {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        app.getSharedPreferences(app.getPackageName(), android.content.Context.MODE_PRIVATE)
                .edit().putBoolean("appFirstStart", false).commit();
    }

    /** A start of a user who has seen the first-run guide before (what most tests need). */
    public static <T extends Activity> ActivityController<T> launch(Class<T> wanted) {
        returningUser();
        return firstLaunch(wanted);
    }

    /** Starts the launcher and follows the activities it opens until one of the given class shows. */
    public static <T extends Activity> ActivityController<T> firstLaunch(Class<T> wanted) {
        startProviders();
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        return follow(launch.get(), wanted);
    }

    /** Follows the activities that {@code from} starts until one of the given class shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> wanted) {
        Activity current = from;
        for (int i = 0; i < 5; i++) {
            Intent next = null;
            for (int step = 0; step < 100 && next == null; step++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                next = Shadows.shadowOf(current).getNextStartedActivity();
            }
            if (next == null) {
                throw new AssertionError(current.getClass().getName() + " opened no activity");
            }
            Class<? extends Activity> cls;
            try {
                cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            ShadowLooper.idleMainLooper();
            if (wanted.isInstance(controller.get())) {
                return (ActivityController<T>) controller;
            }
            current = controller.get();
        }
        throw new AssertionError("never reached " + wanted.getName());
    }
    /**
     * MediaStore as the picker reads it (ids 1 and 2 through the given provider), each a 40 x 60
     * photo on a white backdrop, with a person in it when asked; storage permission granted, GL ES 3
     * for the tools, and home's tool debounce (a static against the per-test clock) reset.
     */
    public static void photosInMediaStore(Class<? extends android.content.ContentProvider> media, boolean person) throws java.io.IOException {
        android.content.Context app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 60, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.WHITE);
        if (person) for (int y = 15; y < 60; y++) for (int x = 10; x < 30; x++) photo.setPixel(x, y, android.graphics.Color.rgb(200, 120, 90));
        java.io.File file = new java.io.File(app.getCacheDir(), "1.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int id = 1; id <= 2; id++) {
            Shadows.shadowOf(app.getContentResolver()).registerInputStreamSupplier(android.net.Uri.parse("content://media/external/images/media/" + id), () -> {
                try {
                    return new java.io.FileInputStream(file);
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            });
        }
        ReflectionHelpers.setStaticField(app.util.ListUtils.class, "lastUse", 0L);
        Robolectric.setupContentProvider(media, "media");
        Shadows.shadowOf((android.app.Application) app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        android.content.pm.ConfigurationInfo gl = new android.content.pm.ConfigurationInfo();
        gl.reqGlEsVersion = 0x30002;
        Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    /** The image picker the screen opened: the user taps photo 1 (then done, where the picker selects several) and the result goes back. */
    public static void pickPhoto(Activity home, boolean done) {
        Intent request = Shadows.shadowOf(home).getNextStartedActivity();
        app.picker.ImagePickerActivity picker = Robolectric.buildActivity(app.picker.ImagePickerActivity.class, request).setup().get();
        android.widget.GridView grid = picker.findViewById(R.id.picker_grid);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        if (done) picker.findViewById(R.id.picker_done).performClick();
        Shadows.shadowOf(home).receiveResult(request, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    /** A device with memory to spare: above 300 dpi the editors check it before saving. */
    public static void memoryToSpare() {
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        memory.availMem = 1L << 30;
        Shadows.shadowOf((android.app.ActivityManager) androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** Home → view all → the user taps the size with this key; returns once the size's screen shows. */
    public static void openSize(Activity home, String key) {
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(home, R.id.nav_host_fragment);
        home.findViewById(R.id.tv_view_all).performClick();
        waitFor(() -> home.findViewById(R.id.recycler_view) instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter() instanceof app.specifications.adapter.SpecificationsAdapter
                && ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0, "the size list");
        androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.recycler_view);
        app.specifications.adapter.SpecificationsAdapter adapter = (app.specifications.adapter.SpecificationsAdapter) list.getAdapter();
        int position = 0;
        while (!key.equals(adapter.getCurrentList().get(position).key)) position++;
        final int row = position;
        list.scrollToPosition(row);
        waitFor(() -> list.findViewHolderForAdapterPosition(row) != null, "the size's row");
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        waitFor(() -> nav.getCurrentDestination().getId() == R.id.specificFragment, "the size's screen");
    }
}
