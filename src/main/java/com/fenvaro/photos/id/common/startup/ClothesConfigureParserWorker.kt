/*
 * Loads the clothing catalogue bundled as a JSON asset and brings the clothes table in line with
 * it, as a coroutine WorkManager job. The asset text is parsed with Moshi, with RectJsonAdapter
 * registered. The version string kept in default shared preferences then picks the path. With no
 * stored version, every men's, women's and kids' item is inserted. With a different version,
 * stored rows are diffed against the sorted asset items and inserts, saves and deletes are
 * applied. With a matching version, nothing is written, and the preference is rewritten only after
 * that path's database writes.
 */
package com.fenvaro.photos.id.common.startup

import android.content.Context
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.cloth.comparator.ClothComparator
import app.cloth.diff.ClothDiffer
import app.context.ContextHolder
import app.idphoto.database.DatabaseProvider
import app.idphoto.lambda.IdPhotoLambda
import app.ssl.SslSetup
import app.util.HolderWrapper
import com.fenvaro.photos.id.common.data.IDPhotoDatabase
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.data.clothes.Clothes
import com.fenvaro.photos.id.common.data.clothes.RectJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import idphoto.database.schema.ClothSaveTask
import okio.Buffer
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Collections

class ClothesConfigureParserWorker(context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    init {
        // An SslSetup is constructed each time WorkManager creates this worker, before doWork
        // runs; the instance is not kept.
        SslSetup()
    }

    override suspend fun doWork(): Result {
        val applicationContext = applicationContext

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        val remoteVersion =
            sharedPreferences.getString("key_version_clothes_config_remote", null)

        val databaseProvider: DatabaseProvider<IDPhotoDatabase> =
            DatabaseProvider.getInstance(applicationContext)
        val database = databaseProvider.get(IDPhotoDatabaseInitializer::class.java)

        val clothesDao = database.clothDao()


        val clothes = applicationContext.assets.open("clothes/configure.json")
            .use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { bufferedReader ->
                    val stringBuilder = StringBuilder()
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) stringBuilder.append(line)
                    val string = stringBuilder.toString()

                    val builder = Moshi.Builder()
                    builder.add(RectJsonAdapter())

                    val moshi = builder.build()
                    val jsonAdapter = moshi.adapter(Clothes::class.java)

                    val buffer = Buffer()
                    buffer.writeUtf8(string)
                    val reader = JsonReader.of(buffer)
                    // A null result from fromJson, as for a document that is just JSON null, makes
                    // the elvis below return success without touching the database or the stored
                    // version.
                    val ret: Clothes? = jsonAdapter.fromJson(reader)
                    // After the object is read, any leftover token, such as a second top-level
                    // value, throws JsonDataException out of doWork instead of being ignored.
                    if (reader.peek() != JsonReader.Token.END_DOCUMENT)
                        throw JsonDataException("JSON document was not fully consumed.")
                    ret
                }
            } ?: return Result.success()


        // remoteVersion stays null until one of the two branches below has stored it, so null
        // marks a first run.
        if (remoteVersion != null) {
            // TextUtils.equals also treats two nulls as equal; when the versions match, nothing is
            // written and the job still succeeds.
            if (!TextUtils.equals(
                    remoteVersion,
                    clothes.version
                )
            ) {


                // Stored cloth rows are read through IdPhotoLambda with the flag pair (true,
                // false), unlike the (false, true) pair used by the writes below; the result is
                // cast unchecked to List<ClothItem>.
                val localClothItems = performBlocking(
                    clothesDao.raw,
                    true,
                    false,
                    IdPhotoLambda(clothesDao)
                ) as List<ClothItem>


                // Asset items are merged in men, women, kids order and then reordered by
                // ClothComparator, so the diff sees them in that comparator's order rather than
                // file order.
                val remoteClothItems: MutableList<ClothItem> = mutableListOf()
                remoteClothItems.addAll(clothes.menClothes)
                remoteClothItems.addAll(clothes.womenClothes)
                remoteClothItems.addAll(clothes.kidsClothes)
                if (remoteClothItems.size > 1) {
                    Collections.sort(
                        remoteClothItems,
                        ClothComparator()
                    )
                }

                // diff the stored items against the bundled configuration
                val insertItems: MutableList<ClothItem> = mutableListOf()
                val saveItems: MutableList<ClothItem> = mutableListOf()
                val deleteItems: MutableList<ClothItem> = mutableListOf()
                val differ = ClothDiffer()
                val wrapper =
                    HolderWrapper(localClothItems, remoteClothItems, differ)
                // The three result lists start empty and are handed, together with
                // remoteClothItems, to ContextHolder as the subscriber; the insert, save and
                // delete calls that follow use whatever those lists hold once subscribe returns.
                wrapper.toObservable().subscribe(
                    ContextHolder(
                        insertItems,
                        remoteClothItems,
                        saveItems,
                        deleteItems
                    )
                )
                clothesDao.insertAll(insertItems)
                // saveItems and deleteItems go through the same ClothSaveTask and differ only in
                // the last argument, 1 here and 0 below.
                performSuspending(
                    clothesDao.raw,
                    false,
                    true,
                    ClothSaveTask(clothesDao, saveItems, 1)
                )
                performSuspending(
                    clothesDao.raw,
                    false,
                    true,
                    ClothSaveTask(clothesDao, deleteItems, 0)
                )

                // The new version is stored only after the writes above, so if any of them throws,
                // the old version stays and the next run repeats the diff; apply() writes the
                // preference asynchronously.
                sharedPreferences.edit()
                    .putString("key_version_clothes_config_remote", clothes.version)
                    .apply()

            }
        } else {
            // no stored version yet: insert every item of the configuration
            clothesDao.insertAll(clothes.menClothes)
            clothesDao.insertAll(clothes.womenClothes)
            clothesDao.insertAll(clothes.kidsClothes)
            // As in the update path, the version is saved only after all three inserts, so a
            // failed insert leaves it null and the next run takes this branch again.
            sharedPreferences.edit()
                .putString("key_version_clothes_config_remote", clothes.version)
                .apply()
        }


        return Result.success()
    }



}
