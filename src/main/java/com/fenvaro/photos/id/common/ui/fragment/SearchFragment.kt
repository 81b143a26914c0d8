/*
 * Provides a search screen over the catalogue's sizes: the view model's groups are flattened into
 * the adapter, and each edit or search action in the text field runs a SearchFilter over that
 * adapter. The inflated root view is kept in rootView and handed back by later onCreateView calls,
 * so onViewCreated wires listeners only once and on later passes only restarts data collection.
 * The fragment itself is the field's editor-action listener and text watcher; an empty query shows
 * the empty layout and hides the hint and results layouts. The keyboard is shown after setup and
 * hidden on a search action or any list scroll.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.os.Bundle
import android.content.Context
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.SearchAdapter
import adapter.SearchFilter
import app.editor.BaseFragment
import com.fenvaro.photos.id.common.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper as BaseActivity
import kotlinx.coroutines.launch
import app.idphoto.flow.IdPhotoViewModel as SearchViewModel
import specific.SpecificGroup

class SearchFragment : BaseFragment(), TextView.OnEditorActionListener, TextWatcher {
    /**
     * The owner lambda returns this fragment, so the view model is scoped to this fragment rather
     * than to its activity.
     */
    private val viewModel: SearchViewModel by viewModels({ this })
    private var searchEditText: AppCompatEditText? = null
    private var clearButton: AppCompatImageView? = null
    /**
     * Set from the "keepFragment" argument in onCreate; stays false when there are no arguments or
     * the key is absent.
     */
    private var keepFragment = false
    /**
     * Survives view destruction, so returning to this fragment reuses the same hierarchy with its
     * listeners and adapter already attached.
     */
    private var rootView: View? = null
    /**
     * Also serves as the marker that onViewCreated has already wired the view.
     */
    var emptyLayout: ConstraintLayout? = null
    var resultsLayout: ConstraintLayout? = null
    var hintLayout: LinearLayout? = null
    private var searchAdapter: SearchAdapter? = null
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Does nothing until onViewCreated has obtained the input method manager, which needs a
     * non-null context.
     */
    fun hideKeyboard() {
        if (inputMethodManager != null && inputMethodManager != null)
            inputMethodManager?.hideSoftInputFromWindow(searchEditText?.windowToken, 0)
    }

    override fun getNavDestinationId(): Int =
        R.id.search

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keepFragment = it.getBoolean("keepFragment", false)
        }
    }

    /**
     * Inflates with attachToRoot false only on the first call; every later call returns the cached
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout._id_library_fragment_search, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because rootView is reused, onViewCreated can run again on the same view. A non-null
        // emptyLayout means the listeners and adapter are already wired, and wiring them again
        // would stack duplicate text and scroll listeners. Data collection is tied to the view
        // lifecycle, so it is started again each time.
        if (emptyLayout != null) {
            collectSpecifics()
            return
        }
        view.findViewById<Toolbar>(R.id.search_view_toolbar).setNavigationOnClickListener {
            navController?.navigateUp()
        }
        emptyLayout = view.findViewById(R.id.search_empty)
        resultsLayout = view.findViewById(R.id.search_results)
        hintLayout = view.findViewById(R.id.search_hint_des)
        searchEditText = view.findViewById(R.id.search_view_et)
        searchEditText?.setOnEditorActionListener(this)
        searchEditText?.addTextChangedListener(this)
        // Focus is requested here so that showSoftInput at the end of setup has a focused field to
        // target.
        searchEditText?.requestFocus()
        searchEditText?.isFocusable = true
        clearButton = view.findViewById(R.id.search_view_clear_iv)
        // Setting empty text goes through onTextChanged, which shows the empty layout and hides
        // this clear button again.
        clearButton?.setOnClickListener {
            searchEditText?.setText("")
        }
        val recyclerView: RecyclerView =
            view.findViewById(R.id.search_results_list)
        // Every scroll state change, including the start of a drag, hides the keyboard.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                hideKeyboard()
            }
        })
        // Collection starts last in this block so the adapter it fills already exists.
        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
            searchAdapter = SearchAdapter(it as BaseActivity, this)
            recyclerView.adapter = searchAdapter
            inputMethodManager = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            collectSpecifics()
        }
        inputMethodManager?.showSoftInput(searchEditText, 0)
    }

    /**
     * Runs in the view lifecycle scope, so it is cancelled when the view is destroyed and
     * relaunched on the next onViewCreated. Each emission replaces the adapter's whole list; for
     * example, groups holding 3 and 2 sizes give a list of 5 in group order.
     */
    private fun collectSpecifics() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The searchable sizes: every size of the catalogue's groups.
            viewModel.dataSource.collect { groups ->
                @Suppress("UNCHECKED_CAST")
                searchAdapter?.specifics = (groups as List<SpecificGroup>).flatMap { it.specifics }
            }
        }
    }

    /**
     * Brings focus back to the field whenever the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        searchEditText?.requestFocus()
    }

    /**
     * Handles only IME_ACTION_SEARCH and returns true to consume it; any other action returns
     * false, leaving it to default handling. A non-empty query is filtered, an empty one restores
     * the empty layout, and the keyboard is hidden in both cases.
     */
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = textView.text
            if (query != null && query.isNotEmpty()) {
                val adapter = searchAdapter
                if (adapter != null && adapter != null) {
                    SearchFilter(adapter, 1).filter(query)
                }
            } else {
                emptyLayout?.visibility = View.VISIBLE
                hintLayout?.visibility = View.GONE
                resultsLayout?.visibility = View.GONE
            }
            hideKeyboard()
            return true
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every change, including the clear button's reset. Empty text hides the clear button
     * and shows only the empty layout; any other text shows the clear button and filters the
     * adapter again with the full current text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val key = s!!
        if (s.isEmpty()) {
            emptyLayout?.visibility = View.VISIBLE
            clearButton?.visibility = View.GONE
            hintLayout?.visibility = View.GONE
            resultsLayout?.visibility = View.GONE
        } else {
            clearButton?.visibility = View.VISIBLE
            val adapter = searchAdapter
            if (adapter != null && adapter != null) {
                SearchFilter(adapter, 1).filter(key)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
