/*
 * Shows a captured photo that arrives as a binder under "bitmapBinder" and offers retake and use
 * buttons through ClickHandler. Pressing back calls returnResult, which posts a "camera_result"
 * fragment result with segmentPhoto set to true and the same binder, then pops back to
 * specificFragment. Both isLightStatusBar and isLightNavigationBar return false for this screen.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.editor.BaseFragment
import app.home.ui.BackPressCallback2
import app.home.ui.BitmapStub
import app.ui.ClickHandler
import com.fenvaro.photos.id.R

class PhotoPreviewFragment : BaseFragment() {

    override fun getNavDestinationId(): Int
        = R.id.photoPreviewFragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback2(1) { _: Any? -> returnResult() }
        )
    }

    private var bitmap: Bitmap? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bitmap is taken only from a BitmapStub; any other binder leaves it null, and the
        // image view stays empty.
        arguments?.getBinder("bitmapBinder")?.let {
            try {
                if (it is BitmapStub) {
                    bitmap = it.bitmap
                } else {
                    bitmap = null
                }
            } catch (e: Exception) {
                // If reading the bitmap throws, the stack trace is printed and the screen
                // navigates up instead of showing nothing.
                e.printStackTrace()
                navController?.navigateUp()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_photo_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val img = view.findViewById<AppCompatImageView>(R.id.image)
        bitmap?.let {
            img.setImageBitmap(it)
        }
        val retakeBtn = view.findViewById<View>(R.id.retakeBtn)
        val usePictureBtn = view.findViewById<View>(R.id.okBtn)

        retakeBtn.setOnClickListener(
            ClickHandler(this, 0)
        )
        usePictureBtn.setOnClickListener(ClickHandler(this, 1))

    }

    fun returnResult() {
        // The result is set before the pop, so it is already pending when the size screen becomes
        // active again.
        parentFragmentManager.setFragmentResult("camera_result", Bundle().apply {
            putBoolean("segmentPhoto", true)
            // The incoming binder is forwarded unchanged, so the receiver reads the same bitmap
            // again instead of a copy carried in the bundle.
            arguments?.getBinder("bitmapBinder")?.apply {
                putBinder("bitmapBinder", this)
            }
        })
        // Pops back to the size screen (specificFragment); false keeps that destination on the stack.
        navController?.popBackStack(R.id.specificFragment, false)

    }

    override fun isLightStatusBar(): Boolean {
        return false
    }

    override fun isLightNavigationBar(): Boolean {
        return false
    }


}
