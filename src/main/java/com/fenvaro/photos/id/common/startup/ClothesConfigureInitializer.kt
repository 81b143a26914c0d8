/*
 * An app startup component enqueues one run of ClothesConfigureParserWorker whenever the
 * initializer runs.
 */
package com.fenvaro.photos.id.common.startup

import android.content.Context

import androidx.startup.Initializer
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkManagerInitializer

class ClothesConfigureInitializer :
    Initializer<Unit> {
    override fun create(context: Context) {
        WorkManager.getInstance(context).enqueue(
            OneTimeWorkRequest.Builder(ClothesConfigureParserWorker::class.java)
                .build()
        )
    }

    /**
     * Listing these dependencies makes WorkManager and the database initialize first, so the
     * enqueue works and the worker can reach the database.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            WorkManagerInitializer::class.java, IDPhotoDatabaseInitializer::class.java
        )
    }
}
