package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.editor.BaseFragment
import com.fenvaro.photos.id.R
import kotlinx.coroutines.CoroutineExceptionHandler
import java.io.File

/** The main face found in a shot: left, top, width, height in the shot's pixels. */
class Rectangle(val left: Int, val top: Int, val width: Int, val height: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left); dest.writeInt(top); dest.writeInt(width); dest.writeInt(height)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Rectangle> {
        override fun createFromParcel(source: Parcel) = Rectangle(source.readInt(), source.readInt(), source.readInt(), source.readInt())
        override fun newArray(size: Int) = arrayOfNulls<Rectangle>(size)
    }
}

/** Where a shot goes and the arguments it carries. */
object Keys {
    val KEY = R.id.photoPreviewFragment
    const val ARG_RECTANGLES = "rectangles"
    const val ARG_EXTRAS = "extras"
    const val ARG_ANGLE = "angle"
    const val ARG_BITMAP_URI = "bitmapUri"
}

/** The capture callback reaches this from an IO thread; navigation runs on the main thread. */
fun BaseFragment.navConnector(destination: Int, args: Bundle) = requireActivity().runOnUiThread { navigateNow(destination, args) }

/** Writes the shot as a JPEG in the app's cache and returns its file uri. */
fun savePhotoToLocal(context: Context, bitmap: Bitmap): Uri {
    val file = File(context.cacheDir, "camera_" + System.currentTimeMillis() + ".jpg")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    return Uri.fromFile(file)
}

val handler = CoroutineExceptionHandler { _, e -> Log.e("CameraXFragment", "capture failed", e) }
