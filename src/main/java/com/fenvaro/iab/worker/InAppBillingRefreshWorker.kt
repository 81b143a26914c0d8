/*
 * Runs as a WorkManager job that asks the shared BillingManager to refresh and always reports
 * success; if the application context is not an Application, nothing is refreshed.
 */
package com.fenvaro.iab.worker

import android.app.Application
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.billing.BillingManager

class InAppBillingRefreshWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        val application = context.applicationContext
        (application as? Application)?.let { BillingManager.Companion.getInstance(it).refresh() }
        return Result.success()
    }
}
