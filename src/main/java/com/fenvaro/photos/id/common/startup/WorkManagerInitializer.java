/*
 * Creates and registers the process-wide WorkManager at startup with no prerequisites, so
 * initializers that enqueue work can depend on it. It builds a configuration, launches a
 * StartupJob coroutine, then under WorkManagerHolder.LOCK creates the default instance and
 * publishes it as the delegated one, returning WorkManagerHolder.getInstance.
 */
package com.fenvaro.photos.id.common.startup;

import android.content.Context;

import coroutines.Coroutines;
import coroutines.DispatcherSet;

import java.util.Collections;
import java.util.List;

import startup.ComponentInitializer;
import startuptasks.StartupFlags;
import startuptasks.StartupJob;
import work.WorkConfiguration;
import workconfig.WorkConfigBuilder;
import workmanager.WorkManagerFactory;
import workmanager.WorkManagerHolder;

/** WorkManager 初始化 */
public class WorkManagerInitializer implements ComponentInitializer {
    @Override
    public List dependencies() {
        return Collections.emptyList();
    }

    @Override
    public Object create(Context context) {
        WorkConfigBuilder builder = new WorkConfigBuilder();
        builder.limit = Math.min(50, 50);
        WorkConfiguration configuration = new WorkConfiguration(builder);
        int flag = StartupFlags.flag;
        Coroutines.launch(Coroutines.scopeOf(DispatcherSet.dispatcher), null, null, new StartupJob(context, null), 3);
        // 注册默认 WorkManager 实例
        synchronized (WorkManagerHolder.LOCK) {
            WorkManagerHolder delegated = WorkManagerHolder.delegatedInstance;
            // Both fields already set means this process initialized WorkManager before, so a
            // second run fails instead of replacing the instance.
            if (delegated != null && WorkManagerHolder.defaultInstance != null) {
                throw new IllegalStateException("WorkManager is already initialized.  Did you try to initialize it manually without disabling WorkManagerInitializer? See WorkManager#initialize(Context, Configuration) or the class level Javadoc for more information.");
            }
            if (delegated == null) {
                Context applicationContext = context.getApplicationContext();
                // An existing default instance is reused, not rebuilt; either way
                // delegatedInstance ends up pointing at it.
                if (WorkManagerHolder.defaultInstance == null) {
                    WorkManagerHolder.defaultInstance = WorkManagerFactory.create(applicationContext, configuration);
                }
                WorkManagerHolder.delegatedInstance = WorkManagerHolder.defaultInstance;
            }
        }
        // Read after the lock is released, using whatever the holder now resolves.
        return WorkManagerHolder.getInstance(context);
    }
}
