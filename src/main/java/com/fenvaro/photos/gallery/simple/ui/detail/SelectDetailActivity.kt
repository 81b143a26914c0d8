package com.fenvaro.photos.gallery.simple.ui.detail

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.event.ActivityReenterEvent
import com.bumptech.glide.Glide
import com.fenvaro.photos.gallery.data.bean.MediaItem
import org.greenrobot.eventbus.EventBus

/**
 * Full-screen view of one grid item opened from a media grid. Its image is the shared element
 * (named by the item id); leaving tells the grid which item to return to.
 */
class SelectDetailActivity : AppCompatActivity() {
    private var item: MediaItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        setContentView(imageView)
        val mediaItem = intent.getParcelableExtra<MediaItem>("args-items") ?: run { finish(); return }
        item = mediaItem
        imageView.transitionName = mediaItem.id.toString()
        Glide.with(this).load(mediaItem.uri).into(imageView)
    }

    override fun finish() {
        item?.let {
            EventBus.getDefault().post(ActivityReenterEvent(it, intent.getStringExtra("args-from-fragment")))
        }
        super.finish()
    }
}
