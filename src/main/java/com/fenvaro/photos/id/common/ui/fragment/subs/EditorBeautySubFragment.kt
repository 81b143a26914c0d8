/*
 * Shows one beauty slider, limited to 0–100, that drives the parent-scoped
 * ImageProcessingViewModel. Slider moves reach onIntensityChanged and the reset button sends 0,
 * and both go through applyIntensity. It stores the value in the view model, writes it as a 0–1
 * float to four face parameters and resubmits the portrait to the GPU processor. updateViews then
 * mirrors beautyIntensity into the text, the slider and the reset button.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.ui.widget.IDPhotoSeekbar
import listeners.BeautyIntensityListener
import app.cloth.ImageProcessingViewModel

class EditorBeautySubFragment : Fragment(), BeautyIntensityListener {
    private var container: ConstraintLayout? = null
    private var valueText: AppCompatTextView? = null
    private var resetButton: AppCompatImageView? = null
    private var seekBar: IDPhotoSeekbar? = null
    /**
     * Mirrors viewModel.intensity and is loaded from it in onViewCreated, so a recreated view
     * shows the value still held by the view model.
     */
    private var beautyIntensity = 0

    private val viewModel by viewModels<ImageProcessingViewModel>({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.id_common_layout_editor_beauty_sub, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        container = view.findViewById(R.id.ll_idphoto_seekbar)
        valueText = view.findViewById(R.id.tv_value)
        resetButton = view.findViewById(R.id.btn_reset)
        resetButton?.setOnClickListener { v: View? ->
            applyIntensity(0)
        }
        seekBar = view.findViewById(R.id.idphoto_seekbar)
        // changeListeners may be null on a fresh bar, so a list is created before this fragment
        // registers itself as a listener.
        seekBar?.let {
            if (it.changeListeners == null) {
                it.changeListeners = ArrayList()
            }
            it.changeListeners!!.add(this)
        }
        seekBar?.setMax(100)
        beautyIntensity = viewModel.intensity
        updateViews()
    }

    private fun applyIntensity(intensity: Int) {
        beautyIntensity = intensity
        viewModel.intensity = intensity
        // Example: intensity 35 gives progress 0.35f for every face parameter.
        val progress = intensity * 0.01f
        val processor = viewModel.processor
        // Output is paused while the face parameters are changed
        if (processor.released) {
            throw IllegalStateException("GpuImageProc has released, not allow submitImage.")
        }
        GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(processor.nativeHandle, false)
        val params = viewModel.assetLoader.params
        params.putFloat("skin_smooth_intensity", progress)
        params.putFloat("eye_magnify_intensity", progress)
        params.putFloat("face_slim_intensity", progress)
        // released is checked again before output is re-enabled, so a processor released between
        // the two bridge calls throws instead of having its native handle used.
        if (processor.released) {
            throw IllegalStateException("GpuImageProc has released, not allow submitImage.")
        }
        GpuImageProcNativeBridge.setGpuImageProcIsCanOutput(processor.nativeHandle, true)
        // skin_color_intensity is written after output is re-enabled, outside the paused section.
        params.putFloat("skin_color_intensity", progress)
        // Without a portrait nothing is resubmitted, but the parameters are still stored and the
        // views still update.
        viewModel.portrait?.let { processor.submitImage(it) }

        updateViews()
    }

    /**
     * Slider values take the same path as the reset button, so the view model, the processor and
     * the views stay in step.
     */
    override fun onIntensityChanged(progress: Int) {
        applyIntensity(progress)
    }

    /**
     * Reset is handled by resetButton calling applyIntensity(0), not by this callback.
     */
    override fun onReset() {
    }

    private fun updateViews() {
        valueText?.text = beautyIntensity.toString()
        seekBar?.setValue(beautyIntensity)
        // At 0 the container is unselected and reset is hidden; any other value selects the
        // container and shows reset.
        if (beautyIntensity == 0) {
            container?.isSelected = false
            resetButton?.visibility = View.GONE
        } else {
            container?.isSelected = true
            resetButton?.visibility = View.VISIBLE
        }
    }
}
