/*
 * Seeds and updates ID photo specifications and paper sizes from two bundled XML resources, as a
 * synchronous WorkManager Worker. SpecificParser inflates each resource into an object carrying a
 * version (key2), a label and typed lists, and each list is compared with the database through the
 * item sink. A stored version of 0 means the section was never imported, so everything is saved. A
 * different version splits items into existing and new by key lookups and writes each group, while
 * an equal version skips the section. The two sections are independent, and each stores its own
 * version only after its writes.
 */
package com.fenvaro.photos.id.common.startup

import android.content.Context
import android.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.idphoto.database.DatabaseProvider
import androidx.room.util.performBlocking
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.data.specific.SpecificPaper
import com.fenvaro.photos.id.common.data.specific.SpecificParser
import idphoto.database.schema.PhotoListTask
import idphoto.database.schema.SpecificLookupTask
import idphoto.database.schema.SpecificSaveTask

class SpecificParserWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {

    override fun doWork(): Result {

        val applicationContext = applicationContext

        // 列出证件版本
        val spf = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Versions are stored as Int and widened to Long for comparison; the default 0 selects the
        // first-import path.
        val specificVersion = spf.getInt("prefs_id_version_key", 0).toLong()
        val paperVersion = spf.getInt("prefs_paper_version_key", 0).toLong()


        val parser = SpecificParser(applicationContext)

        val databaseProvider = DatabaseProvider.getInstance<IDPhotoDatabase>(applicationContext)
        val sink = databaseProvider
            .get(IDPhotoDatabaseInitializer::class.java)
            .itemSink()

        // parser specifics
        val id = parser.inflate(R.xml.specifics)
        // A null parse result skips this section and leaves its stored version unchanged.
        if (id != null) {
            val version = id.key2

            val raw = sink.raw
            if (specificVersion == 0L) {
                val spec = id.getSpecifics<SpecificCategory>(SpecificCategory::class.java)
                // On first import, categories (type 3) are saved before photos (type 1) with no
                // per-key lookup, so existing rows are not checked.
                performBlocking(raw, false, true, SpecificSaveTask(sink, spec, 3))

                val ids = id.getSpecifics<SpecificIDPhoto>(SpecificIDPhoto::class.java)
                performBlocking(raw, false, true, SpecificSaveTask(sink, ids, 1))
                spf.edit()
                    .putInt("prefs_id_version_key", version)
                    .apply()
            } else {
                if (specificVersion != version.toLong()) {
                    val label = id.label
                    if (label == "CN") {
                        // Only for the "CN" label and a stored version below 2023090101, for
                        // example a stored 2023080101, are photo titles reset and all specific
                        // photos deleted, before the merge below runs.
                        if (specificVersion < 2023090101L) {
                            sink.resetPhotoTitles()
                            sink.deleteAllSpecificPhotos()
                        }
                    }

                    val `is` = id.getSpecifics<SpecificCategory>(SpecificCategory::class.java)
                    val needUpdate = mutableListOf<SpecificCategory>()
                    val needInsert = mutableListOf<SpecificCategory>()
                    for (specific in `is`) {
                        val key = specific.key
                        // Each category costs one lookup by key with the (true, false) flags used
                        // for reads; existing keys go to needUpdate, unknown keys to needInsert,
                        // and keys in the database but absent from the XML are left alone.
                        val get = performBlocking(
                            raw, true, false,
                            SpecificLookupTask(key, 3)
                        ) as SpecificCategory?

                        if (get != null) {
                            needUpdate.add(specific)
                        } else {
                            needInsert.add(specific)
                        }
                    }
                    // Empty groups skip their write call entirely.
                    if (needInsert.isNotEmpty()) {
                        performBlocking(
                            raw, false, true,
                            SpecificSaveTask(sink, needInsert, 3)
                        )
                    }
                    if (needUpdate.isNotEmpty()) {
                        performBlocking(raw, false, true, PhotoListTask(sink, needUpdate, 3))
                    }

                    val photos = id.getSpecifics<SpecificIDPhoto>(SpecificIDPhoto::class.java)

                    // 证件照：有新增，有更新, 无删除

                    val saveId = mutableListOf<SpecificIDPhoto>()
                    val insertId = mutableListOf<SpecificIDPhoto>()
                    for (photo in photos) {
                        val key = photo.key
                        // Photos are looked up through sink.findPhoto rather than
                        // SpecificLookupTask as the categories are.
                        val get = sink.findPhoto(key)
                        if (get != null) {
                            // The stored history and historyTime are copied onto the parsed photo
                            // before it is saved, so the update keeps those values instead of the
                            // XML's.
                            photo.history = get.history
                            photo.historyTime = get.historyTime

                            saveId.add(photo)
                        } else {
                            insertId.add(photo)
                        }
                    }

                    if (insertId.isNotEmpty()) {
                        performBlocking(
                            raw, false, true,
                            SpecificSaveTask(sink, insertId, 1)
                        )
                    }
                    if (saveId.isNotEmpty()) {
                        // Updated photos go through PhotoListTask with 0, while updated categories
                        // above used 3.
                        performBlocking(raw, false, true, PhotoListTask(sink, saveId,0))
                    }

                    // Written only after the merge, so an exception before this line leaves the
                    // old version and the whole merge repeats on the next run.
                    spf.edit()
                        .putInt("prefs_id_version_key", version)
                        .apply()
                }
            }
        }

        // parser papers
        val paperSpecifications = parser.inflate(R.xml.papers)
        if (paperSpecifications != null) {
            // The paper list is built before the version check, so it is parsed even when the
            // versions match.
            val photos = paperSpecifications.getSpecifics<SpecificPaper>(SpecificPaper::class.java)
            val version = paperSpecifications.key2

            val raw = sink.raw
            if (paperVersion == 0L) {
                // On first import every paper is saved with type 0 and no lookup.
                performBlocking(raw, false, true, SpecificSaveTask(sink, photos, 0))
                spf.edit()
                    .putInt("prefs_paper_version_key", version)
                    .apply()
            } else {
                if (paperVersion != version.toLong()) {
                    // paper： 有更新，有新增, 无删除
                    val insertPapers = mutableListOf<SpecificPaper>()
                    val updatePapers = mutableListOf<SpecificPaper>()
                    for (photo in photos) {
                        val key = photo.key
                        // Papers are looked up with type 1, the same number first-import photos
                        // are saved with.
                        val get = performBlocking(
                            raw, true, false,
                            SpecificLookupTask(key, 1)
                        ) as SpecificPaper?

                        if (get != null) {
                            updatePapers.add(photo)
                        } else {
                            insertPapers.add(photo)
                        }
                    }
                    // Unlike the categories, updates run before inserts here; each key lands in
                    // only one list, so the order does not change which rows are written.
                    if (updatePapers.isNotEmpty()) {
                        performBlocking(
                            raw, false, true, PhotoListTask(sink, updatePapers,
                                2)
                        )
                    }
                    if (insertPapers.isNotEmpty()) {
                        performBlocking(
                            raw, false, true,
                            SpecificSaveTask(sink, insertPapers, 0)
                        )
                    }

                    spf.edit()
                        .putInt("prefs_paper_version_key", version)
                        .apply()
                }
            }
        }

        // This is the only return, so the job reports success once both sections finish;
        // exceptions from parsing or database calls propagate out of doWork instead.
        return Result.success()
    }


}
