/*
 * A background worker downloads the image of one clothing item into the app cache and records
 * progress in the item's database row. It loads the row by the clothItemId input, marks it as
 * downloading, builds a cache path from the cloth type and the image name, and streams the HTTP
 * body into that file. The stored status ends up as downloaded on success or not downloaded on
 * failure, while a retry returns early and leaves the row marked as downloading.
 */
package com.fenvaro.photos.id.common.remote

import dao.ClothItemByIdQuery
import model.ClothType
import Zc.f_2
import Vc.q_2

import android.content.Context
import android.util.Log

import androidx.startup.AppInitializer
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.fenvaro.photos.id.common.startup.IDPhotoDatabaseInitializer

import h2.h

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ClothItemDownloadWorker(
    context: Context, workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // -1 is the sentinel for a missing input key, so a request enqueued without clothItemId
        // fails at once.
        val clothItemId = inputData.getInt("clothItemId", -1)
        if (clothItemId == -1) {
            return Result.failure()
        }

        // Going through AppInitializer returns the same database instance the startup initializers
        // create, and builds it first if it does not exist yet.
        val idPhotoDatabase =
            AppInitializer.getInstance(applicationContext)
                .initializeComponent(IDPhotoDatabaseInitializer::class.java)
        val clothesDao = idPhotoDatabase.clothItemDao()
        val clothItem = H2.a_2.G(clothesDao.db, true, false, ClothItemByIdQuery(clothItemId, clothesDao))
            ?: return Result.failure()
        // Mark the item as downloading.
        clothItem.setStorageStatus(2)
        clothesDao.update(clothItem)
        val cacheDir = applicationContext.cacheDir
        val cachePath = cacheDir?.path
        if (cacheDir != null && cachePath != null) {
            // A type other than the three listed maps to an empty name, which gives a path of the
            // form clothes// both on disk and in the URL.
            val clotheTypeDirName =
                when (clothItem.clothType) {
                    ClothType.MEN -> "men"
                    ClothType.WOMEN -> "women"
                    ClothType.KIDS -> "kids"
                    else -> ""
                }
            val parentDirPaht = "$cachePath/clothes/$clotheTypeDirName/"
            val parentDir = File(parentDirPaht)
            if (!parentDir.exists()) {
                parentDir.mkdirs()
            }
            // An empty placeholder file is created before the download starts, so on failure it
            // can be left behind with no content.
            val imageFile = File(parentDirPaht, clothItem.clothImage)
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            try {
                // The first attempt uses the primary server, retries use the backup one.
                val imageUrl =
                    ((if (runAttemptCount == 0) "https://images.example/idPhoto/clothes" else "https://mirror.example/idPhoto/clothes")
                            + "/${clotheTypeDirName}/" + clothItem.clothImage)
                val request = h(7).w(imageUrl).h()
                val response = f_2(q_2(), request).c()
                val code = response.o0
                // For a non-2xx status, attempts 0 and 1 ask WorkManager to retry, and the retry
                // is served by the mirror host. On attempt 2 the code falls through to the failure
                // path at the end, so the request is tried at most three times.
                if (code < 200 || code >= 300) {
                    response.close()
                    if (runAttemptCount < 2) {
                        return Result.retry()
                    }
                } else {
                    // When the body is null, nothing is written and control reaches the failure
                    // path below.
                    response.r0?.let { body ->
                        body.b().q0().use { inputStream ->
                            FileOutputStream(imageFile).use { outputStream ->
                                val buffer = ByteArray(1024)
                                // Bytes are copied in 1024-byte chunks until read returns -1,
                                // which marks the end of the stream.
                                while (true) {
                                    val read = inputStream.read(buffer)
                                    if (read == -1) {
                                        break
                                    }
                                    outputStream.write(buffer, 0, read)
                                }
                                outputStream.flush()
                            }
                            // Mark the item as downloaded.
                            clothItem.setStorageStatus(3)
                            clothesDao.update(clothItem)
                            return Result.success()
                        }
                    }
                }
            } catch (e: IOException) {
                // IO errors and other exceptions are logged separately but share the same failure
                // path, with no retry.
                Log.e(
                    "ClothItemDownloadWorker",
                    "download cloth item image error[IO]", e
                )
            } catch (e: Exception) {
                Log.e(
                    "ClothItemDownloadWorker",
                    "download cloth item image error[Unknown]", e
                )
            }
        }
        // Download failed: mark the item as not downloaded.
        clothItem.setStorageStatus(1)
        clothesDao.update(clothItem)
        return Result.failure()
    }

}
