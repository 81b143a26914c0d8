/*
 * Picker screen that loads every image uri from MediaStore once in onCreate and shows them through
 * an inner adapter. The chosen uris go back to the caller as an OK result. The grid clicks and the
 * adapter read the same selected list, so a cell's activated state matches the selection even when
 * scrolling reuses that cell.
 */
package app.picker

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.id.R

/**
 * The image picker: a grid of the MediaStore images, newest first. In single mode a tap returns
 * that image; otherwise taps toggle a selection that the done button returns, in tap order. The
 * result Intent carries the uris under "key-select-uris".
 */
class ImagePickerActivity : AppCompatActivity() {
    private val images = ArrayList<Uri>()
    private val selected = ArrayList<Uri>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        // Single-pick mode is the default when the caller sets no extra.
        val single = intent.getBooleanExtra(EXTRA_SINGLE, true)
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        contentResolver.query(
            collection, arrayOf(MediaStore.Images.Media._ID), null, null,
            MediaStore.Images.Media.DATE_ADDED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Each row's _ID appended to the collection uri gives the content uri that the
                // decoder and the caller open. A null cursor leaves the list empty and shows the
                // empty view.
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)))
            }
        }
        findViewById<View>(R.id.picker_empty).visibility = if (images.isEmpty()) View.VISIBLE else View.GONE
        val grid = findViewById<GridView>(R.id.picker_grid)
        grid.adapter = Thumbnails()
        grid.setOnItemClickListener { _, cell, position, _ ->
            val uri = images[position]
            if (single) {
                finishWith(arrayListOf(uri))
            } else {
                // remove returns false when the uri was not selected, so one tap adds it and the
                // next tap removes it. Added uris stay in tap order.
                if (!selected.remove(uri)) selected.add(uri)
                cell.isActivated = selected.contains(uri)
            }
        }
        val done = findViewById<View>(R.id.picker_done)
        done.visibility = if (single) View.GONE else View.VISIBLE
        // Done with nothing selected does nothing. The caller gets a copy of the selection.
        done.setOnClickListener { if (selected.isNotEmpty()) finishWith(ArrayList(selected)) }
    }

    private fun finishWith(uris: ArrayList<Uri>) {
        setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra(KEY_SELECT_URIS, uris))
        finish()
    }

    private inner class Thumbnails : BaseAdapter() {
        override fun getCount() = images.size
        override fun getItem(position: Int) = images[position]
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = convertView as? ImageView ?: layoutInflater.inflate(R.layout.item_image_picker, parent, false) as ImageView
            val uri = images[position]
            // inSampleSize 8 decodes each side at an eighth of its size, so a 4000 × 3000 photo
            // becomes a 500 × 375 thumbnail. A uri that can't be opened sets a null bitmap.
            val options = BitmapFactory.Options().apply { inSampleSize = 8 }
            cell.setImageBitmap(contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) })
            cell.isActivated = selected.contains(uri)
            return cell
        }
    }

    companion object {
        const val EXTRA_SINGLE = "single"
        const val KEY_SELECT_URIS = "key-select-uris"
    }
}
