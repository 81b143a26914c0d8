package com.fenvaro.iab

import android.content.Context

import androidx.work.WorkManagerInitializer

import startup.ComponentInitializer

import work.PeriodicRequestBuilder
import work.RunConstraints

import workmanager.WorkChain
import workmanager.WorkScheduler

import java.util.concurrent.TimeUnit

class IABInitializer : ComponentInitializer {

    /**
     * WorkManager has to be initialized first, because create() enqueues work through
     * WorkScheduler.
     */
    override fun getDependencies(): List<Class<out ComponentInitializer>> {
        return listOf(WorkManagerInitializer::class.java)
    }

    /**
     * The return value true is only a marker. Scheduling the periodic request is the real effect.
     */
    override fun create(context: Context): Any {
        val builder = PeriodicRequestBuilder(TimeUnit.MINUTES)
        builder.workSpec.constraints = RunConstraints(
            2,
            false,
            false,
            false,
            false,
            -1L, -1L,
            LinkedHashSet<Nothing>().toSet()
        )

        val request = builder.build()
        val workManager = WorkScheduler.getInstance(context)
        // The work is enqueued under one fixed name on every start, so each start targets the same
        // named chain.
        WorkChain(workManager, "InAppBillingRefreshWorker", 2, listOf(request)).enqueue()
        return true
    }
}
