/*
 * A selection-mode header that shows the selected count and offers close and select-all buttons.
 * Both buttons act on the MediaFragment reached through the callback's DelegateHolder target, so
 * they do nothing until setSelectCallback is called. Select-all edits that fragment's
 * selectedItems, then refreshes its selection state and the adapter.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R

import callback.SelectCallback

import app.recycle.DelegateHolder

import media.MediaFragment

import base.FragmentTask

class SelectTopView(context: Context, attr: AttributeSet?) :
    RelativeLayout(context, attr, 0),
    View.OnClickListener {

    private lateinit var title: AppCompatTextView
    private lateinit var btnSelectAll: AppCompatImageView
    private lateinit var closeButton: AppCompatImageView

    private var selectCallback: SelectCallback? = null

    fun getSelectCallback(): SelectCallback? = selectCallback

    fun setSelectCallback(selectCallback: SelectCallback?) {
        this.selectCallback = selectCallback
    }

    /**
     * The lateinit views are bound only here, so calling setSelectCount before inflation finishes
     * throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        title = findViewById(R.id.title_view)
        btnSelectAll = findViewById(R.id.select_all)
        closeButton = findViewById(R.id.close)
        closeButton.setOnClickListener(this)
        btnSelectAll.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> {
                val callback = selectCallback
                if (callback != null) {
                    val fragment = (callback as DelegateHolder).target as MediaFragment
                    // The close action is posted to the fragment's handler rather than run inside
                    // the click.
                    fragment.handler.post(FragmentTask(fragment, 1))
                }
            }

            R.id.select_all -> {
                // The button's selected state is the toggle itself, and it flips even when no
                // callback is set.
                val isSelected = btnSelectAll.isSelected
                if (isSelected) {
                    btnSelectAll.isSelected = false
                    val callback = selectCallback
                    if (callback != null) {
                        val fragment = (callback as DelegateHolder).target as MediaFragment
                        fragment.selectedItems.clear()
                        fragment.updateSelectState()
                        // A full rebind redraws the check state of every row.
                        fragment.mediaAdapter.notifyDataSetChanged()
                    }
                } else {
                    btnSelectAll.isSelected = true
                    val callback = selectCallback
                    if (callback != null) {
                        val fragment = (callback as DelegateHolder).target as MediaFragment
                        val selectedItems = fragment.selectedItems
                        // Cleared first so that items selected earlier are not added twice.
                        selectedItems.clear()
                        val itemCount = fragment.mediaAdapter.itemCount
                        // 只选中媒体项
                        for (i in 0 until itemCount) {
                            val item = fragment.mediaAdapter.getItem(i)
                            if (item is MediaItem) {
                                selectedItems.add(item)
                            }
                        }
                        fragment.updateSelectState()
                        fragment.mediaAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun setSelectCount(count: Int) {
        // The count is formatted into the selected_hint string as text.
        title.text = context.getString(R.string.selected_hint, count.toString())
    }
}
