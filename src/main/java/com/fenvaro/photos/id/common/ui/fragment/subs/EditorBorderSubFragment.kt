/*
 * Border panel in which a seek bar sets the border width and a horizontal BorderAdapter list picks
 * the border color, both pushed into the parent-scoped BackgroundViewModel. Initial width and
 * color come from the "borderStroke" and "borderColor" arguments in onAttach, and saved state
 * under "border_size" and "border_color" overrides them in onViewCreated. Each progress change
 * updates the label and reset control and launches updateBorderSize in the view model's scope,
 * while color picks arrive through the adapter's selectedColor flow. onResume recomputes the
 * adapter's flags only when the a2_2.q result held in isPro has changed.
 */
package com.fenvaro.photos.id.common.ui.fragment.subs

import adapters.BorderAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.idphoto.di.AnalyticsNavigator as UiCallback
import com.fenvaro.photos.id.common.R
import com.google.android.gms.internal.measurement.a2_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.cloth.BackgroundViewModel

@AndroidEntryPoint
class EditorBorderSubFragment : Fragment(),
    SeekBar.OnSeekBarChangeListener {

    @Inject
    lateinit var uiCallback: UiCallback
    private var borderLabel: String? = null
    private var valueText: AppCompatTextView? = null
    private var seekBar: AppCompatSeekBar? = null
    private var resetContainer: View? = null
    private var resetButton: AppCompatImageView? = null
    private var borderColor = Color.WHITE
    /**
     * The width that the reset button restores and at which the reset control is hidden.
     */
    private var defaultStroke = 0
    private var borderSize = 0
    private var isPro = false

    private val viewModel by viewModels<BackgroundViewModel>({ requireParentFragment() })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // What Hilt's generated injector does: the app-wide component provides the callback.
        uiCallback = ((context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.idphoto.di.ApplicationComponent).uiCallbackProvider.get() as UiCallback
        borderLabel = context.getString(R.string.id_common_border_title)
        val args = arguments
        if (args != null) {
            // Both defaultStroke and borderSize start from "borderStroke"; a missing key reads as
            // 0.
            defaultStroke = args.getInt("borderStroke")
            borderSize = args.getInt("borderStroke")
            // When arguments exist but lack "borderColor", getInt returns 0 and replaces the
            // Color.WHITE default.
            borderColor = args.getInt("borderColor")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.id_common_layout_editor_border_sub, container, false)
        return root
    }

    override fun onResume() {
        super.onResume()
        // Reading uiCallback fails fast when it was not injected
        uiCallback
        val currentPro = a2_2.q(requireContext())
        if (isPro != currentPro) {
            isPro = currentPro
            val adapter =
                requireView().findViewById<RecyclerView>(R.id.border_list_view).adapter
            if (adapter is BorderAdapter) {
                // fragmentEnabled is true whenever borderFragment is set, after updateVipLogo
                // runs; proEnabled takes checkProUser's result and is false without a fragment.
                adapter.fragmentEnabled = adapter.borderFragment?.run {
                    updateVipLogo()
                    true
                } ?: false
                adapter.proEnabled = adapter.borderFragment?.checkProUser() ?: false
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("border_size", borderSize)
        outState.putInt("border_color", borderColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiCallback
        val viewContext = view.context
        isPro = a2_2.q(viewContext)
        seekBar = view.findViewById(R.id.circle_seekbar)
        seekBar?.setOnSeekBarChangeListener(this)
        resetContainer = view.findViewById(R.id.border_reset_container)
        resetButton = view.findViewById(R.id.border_reset_button)
        resetButton?.setOnClickListener { v: View? ->
            seekBar?.progress = defaultStroke
        }
        valueText = view.findViewById(R.id.border_value_text)
        val listView: RecyclerView = view.findViewById(R.id.border_list_view)
        listView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val adapter = BorderAdapter(view.context)
        // This back-reference lets onResume reach updateVipLogo and checkProUser through the
        // adapter.
        adapter.borderFragment = this
        updateVipLogo()
        adapter.fragmentEnabled = true
        adapter.proEnabled = checkProUser()
        listView.adapter = adapter
        if (savedInstanceState != null) {
            borderSize = savedInstanceState.getInt("border_size")
            borderColor = savedInstanceState.getInt("border_color")
            seekBar?.progress = borderSize
        }
        // Highlights the starting color, from arguments or saved state, before any click.
        adapter.selectColor(borderColor)
        // Progress is set after the listener is attached, so a changed value also reaches the view
        // model; if it equals the bar's current progress no callback fires, which is why the label
        // is set directly below.
        seekBar?.progress = borderSize
        valueText?.text = "$borderLabel $borderSize"
        viewLifecycleOwner.lifecycleScope.launch {
            // Each color picked in the list is kept in borderColor, so onSaveInstanceState saves
            // it, and is forwarded to the view model.
            adapter.selectedColor.collect { color ->
                borderColor = color
                viewModel.updateBorderColor(color)
            }
        }
    }

    /**
     * Returns a2_2.q for the current context; requireContext throws IllegalStateException when the
     * fragment is detached, and that is logged and turned into false.
     */
    fun checkProUser(): Boolean {
        try {
            uiCallback
            return a2_2.q(requireContext())
        } catch (e: IllegalStateException) {
            Log.e("EditorBorderSubFragment", "isPro: ", e)
            return false
        }
    }

    /**
     * Calls a2_2.q under the same guard and discards the result; a detached fragment only logs.
     */
    fun updateVipLogo() {
        try {
            uiCallback
            a2_2.q(requireContext())
            uiCallback
        } catch (e: IllegalStateException) {
            Log.e("EditorBorderSubFragment", "isShowVipLogo: ", e)
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        borderSize = progress
        valueText?.text = "$borderLabel $progress"
        // Example: with defaultStroke 4, progress 6 selects the reset container and shows the
        // button; back at 4 both revert.
        resetContainer?.isSelected = progress != defaultStroke
        resetButton?.visibility = if (progress == defaultStroke) View.GONE else View.VISIBLE
        val viewModel = viewModel
        // A separate coroutine is launched in viewModelScope for every progress step, so updates
        // are tied to the view model's lifetime rather than this view's.
        viewModel.viewModelScope.launch {
            viewModel.updateBorderSize(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
