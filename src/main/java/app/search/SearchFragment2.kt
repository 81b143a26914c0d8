/*
 * Hosts a search screen that switches between a history panel and a results grid, driven by a
 * BackgroundViewModel. onViewCreated looks up the views and routes the mic, back, clear, search
 * and history-clear buttons to one onClick, which mostly launches jobs in the view model's scope.
 * The starting panel is chosen from the current value of selectedBackgroundFlow. Two collectors,
 * tied to the view lifecycle, keep the adapter and the fragment in step with the view model's
 * flows. The soft keyboard is shown or hidden through the InputMethodManager obtained in onAttach.
 */
package app.search

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloth.ApplyDefaultStroke
import app.cloth.BackgroundViewModel
import app.cloth.ResetSearchText
import app.cloth.SetTextJob
import app.cloth.ShowEmptyState
import app.clothes.editor.ClickListener
import app.specifications.adapter.SpecificationAdapter
import app.widget.TouchListener
import kotlinx.coroutines.launch

class SearchFragment2 : Fragment(), View.OnClickListener {

    /**
     * Stays null until onAttach runs; while it is null, showKeyboard and hideKeyboard quietly do
     * nothing.
     */
    private var inputMethodManager: InputMethodManager? = null

    private var historyView: View? = null
    private var searchEditText: AppCompatEditText? = null
    private var emptyView: View? = null
    private var resultsList: RecyclerView? = null
    private var micButton: AppCompatImageView? = null
    private var backButton: AppCompatImageView? = null
    val boundsRect = Rect()
    var suppressHistory = false

    // region Public members
    lateinit var defaultText: String
    // endregion

    val viewModel: BackgroundViewModel by viewModels()

    /**
     * Holds this fragment and is registered on searchEditText in onViewCreated.
     */
    private val textWatcher = TouchListener(1, this)

    /**
     * Dispatches on the clicked view's id; an id not listed here is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mic -> {
                viewModel.viewModelScope.launch(block = SetTextJob(viewModel))
                viewModel.clearSelection()
                hideKeyboard()
            }
            R.id.back -> {
                // While the history panel is showing, back only hides the keyboard and sets
                // suppressHistory; otherwise it clears the view model's selection.
                if (historyView?.visibility == View.VISIBLE) {
                    hideKeyboard()
                    suppressHistory = true
                } else {
                    viewModel.clearSelection()
                }
            }
            R.id.clear -> {
                // Empties the field locally, then passes defaultText (the search hint string) to
                // ResetSearchText in the view model's scope.
                searchEditText?.setText("")
                viewModel.viewModelScope.launch(block = ResetSearchText(viewModel, defaultText))
            }
            R.id.search -> {
                // Enters history mode, the reverse of the results setup in onViewCreated: results
                // are GONE, the empty panel is INVISIBLE and the icon changes back to the
                // microphone drawable.
                historyView?.visibility = View.VISIBLE
                emptyView?.visibility = View.INVISIBLE
                resultsList?.visibility = View.GONE
                micButton?.setImageResource(R.drawable.ic_mic_black_24dp)
                showKeyboard()
            }
            R.id.history_clear -> {
                viewModel.viewModelScope.launch(block = ApplyDefaultStroke(viewModel))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looked up here so that the keyboard helpers work from the first lifecycle callback
        // onward.
        inputMethodManager = context.getSystemService(
            "input_method"
        ) as InputMethodManager
        defaultText = context.getString(R.string.search_bar_hint)
        // Reads the flow's current value once without collecting it; a null or empty selection
        // reaches ShowEmptyState as true.
        val selectedText = viewModel.selectedBackgroundFlow.value
        viewModel.viewModelScope.launch(block = ShowEmptyState(viewModel, selectedText.isNullOrEmpty()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_view, container, false)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Reopens the keyboard after resume only while the history panel is visible, which is the
        // mode the search button enters.
        if (historyView != null && historyView?.visibility == View.VISIBLE) {
            showKeyboard()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        historyView = view.findViewById(R.id.search_history)
        searchEditText = view.findViewById(R.id.search_text)
        emptyView = view.findViewById(R.id.no_results_panel)
        resultsList = view.findViewById(R.id.search_results)
        resultsList?.let {
            // The results grid is six columns wide.
            it.setLayoutManager(GridLayoutManager(view.context, 6))
        }
        val adapter = SpecificationAdapter(view.context, ClickListener(24, this))
        resultsList?.setAdapter(adapter)
        val micView = view.findViewById<AppCompatImageView>(R.id.mic)
        micButton = micView
        val backView = view.findViewById<AppCompatImageView>(R.id.back)
        backButton = backView
        micView.setOnClickListener(this)
        backView.setOnClickListener(this)
        view.findViewById<View>(R.id.search).setOnClickListener(this)
        view.findViewById<View>(R.id.history_clear).setOnClickListener(this)
        view.findViewById<View>(R.id.clear).setOnClickListener(this)
        val currentText = viewModel.selectedBackgroundFlow.value
        // A non-empty current selection starts the screen in results mode with the keyboard icon;
        // otherwise the visibilities stay as inflated from the layout.
        if (!currentText.isNullOrEmpty()) {
            historyView?.visibility = View.INVISIBLE
            emptyView?.visibility = View.VISIBLE
            resultsList?.visibility = View.VISIBLE
            micView.setImageResource(R.drawable.ic_keyboard_black_24dp)
        }
        searchEditText?.addTextChangedListener(textWatcher)
        // Runs on every global layout pass of the edit text's view tree and receives this fragment
        // and the mic view.
        searchEditText?.let { editText ->
            editText.viewTreeObserver?.addOnGlobalLayoutListener(
                SearchLayoutListener(this, micView, 0)
            )
        }
        val historyOwner = viewLifecycleOwner.lifecycleScope
        // Runs only while the view is at least STARTED and is cancelled with the view's
        // lifecycleScope when the view is destroyed.
        historyOwner.launchWhenStarted { HistoryCollector(this@SearchFragment2, adapter) }
        // The second collector follows selectedBackgroundFlow under the same STARTED rule as the
        // history collector.
        val suggestionOwner = viewLifecycleOwner.lifecycleScope
        suggestionOwner.launchWhenStarted { SuggestionCollector(this@SearchFragment2) }
    }

    private fun showKeyboard() {
        searchEditText?.let { editText ->
            inputMethodManager?.let { manager ->
                if (!manager.isActive(editText)) {
                    editText.requestFocus()
                }
                manager.showSoftInput(editText, 1)
            }
        }
    }

    private fun hideKeyboard() {
        searchEditText?.let { editText ->
            inputMethodManager?.let { manager ->
                if (manager.isActive(editText)) {
                    manager.hideSoftInputFromWindow(
                        editText.windowToken, 0
                    )
                }
            }
        }
    }
}
