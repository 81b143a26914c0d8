/*
 * Schedules a periodic background job for InAppBillingRefreshWorker at app start through AndroidX
 * App Startup. dependencies() makes the startup library run WorkManagerInitializer first, so
 * create() can get an initialized WorkManager and enqueue the work.
 */
package com.fenvaro.iab

import android.content.Context

import androidx.work.WorkManagerInitializer

import androidx.startup.Initializer as ComponentInitializer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager as WorkScheduler

import com.fenvaro.iab.worker.InAppBillingRefreshWorker

import java.util.concurrent.TimeUnit

class IABInitializer : ComponentInitializer<Any> {

    override fun dependencies(): List<Class<out ComponentInitializer<*>>> {
        return listOf(WorkManagerInitializer::class.java)
    }

    override fun create(context: Context): Any {
        // The interval is not in the code; 60 minutes is assumed (WorkManager's floor is 15).
        val builder = PeriodicWorkRequest.Builder(InAppBillingRefreshWorker::class.java, 60L, TimeUnit.MINUTES)
        // The worker runs only while the device reports a connected network; otherwise WorkManager
        // defers it.
        builder.setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())

        val request = builder.build()
        val workManager = WorkScheduler.getInstance(context)
        // KEEP leaves an already scheduled job with this unique name untouched, so later app
        // starts do not restart its period.
        workManager.enqueueUniquePeriodicWork("InAppBillingRefreshWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        return true
    }
}
