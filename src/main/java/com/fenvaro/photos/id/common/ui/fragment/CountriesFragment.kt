/*
 * Lets the user choose a country from a searchable list and stores the choice in the default
 * SharedPreferences under "key_country_selected", where "ALL" means no single country.
 * onViewCreated reads the stored value into both selectedLocale and currentLocale, builds the
 * ListScroller adapter with it and fills it from CommonUtils.getCountryInfos(). Typing in the
 * search field filters through ListFilter, and clearing the field brings back the full list. Reset
 * moves the selection back to "ALL". Confirm either just goes back, when nothing changed, or saves
 * and navigates to the settings screen. Because selectedLocale is lateinit, onViewCreated must run
 * before any click that reads it.
 */
package com.fenvaro.photos.id.common.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.BaseFragment
import app.gallery.ui.ViewClickDispatcher
import app.home.ui.BackPressCallback2
import app.list.ListFilter
import app.list.ListScroller
import app.ui.RecyclerScrollListener
import app.util.CommonUtils
import com.fenvaro.photos.id.R

class CountriesFragment : BaseFragment(), View.OnClickListener,
    TextView.OnEditorActionListener, TextWatcher {
    var recyclerView: RecyclerView? = null
    var emptyView: View? = null
    private var clearButton: View? = null
    var resetButton: AppCompatImageView? = null
    var confirmButton: AppCompatImageView? = null
    private var searchEditText: AppCompatEditText? = null
    private var inputMethodManager: InputMethodManager? = null
    private var adapter: ListScroller? = null
    private var preferences: SharedPreferences? = null
    /**
     * The selection being edited on this screen, which starts as the stored value.
     */
    lateinit var selectedLocale: String
    /**
     * The value that was stored when the screen opened; confirm compares against it to decide
     * whether anything has to be saved.
     */
    private lateinit var currentLocale: String

    private var rootView: View? = null

    /**
     * Default only; onViewCreated replaces it with the pixel size of the standard_10 dimension.
     */
    var itemSpacing = 10


    override fun getNavDestinationId(): Int =
        R.id.idPhotoCountriesFragment

    fun hideKeyboard() {
        inputMethodManager?.hideSoftInputFromWindow(
            searchEditText?.windowToken,
            0
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as the lifecycle owner, so the dispatcher drops the
        // callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback2(3, this)
        )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated once and reused when the fragment comes back from the back stack
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_countries, container, false)
        }
        return rootView
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.e("CountriesFragment", "CountriesFragment.kt--onViewCreated: ")
        super.onViewCreated(view, savedInstanceState)
        // A missing key and a stored null both fall back to "ALL", so selectedLocale is never
        // null.
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext().applicationContext).also {
            selectedLocale = it.getString("key_country_selected", "ALL") ?: "ALL"
            currentLocale = selectedLocale
        }
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(
            ViewClickDispatcher(
                12, this))
        recyclerView = view.findViewById(R.id.recyclerView)
        emptyView = view.findViewById(R.id.emptyTv)
        resetButton = view.findViewById<AppCompatImageView?>(R.id.resetBtn).also {
            it?.setOnClickListener(this)
            // Reset starts enabled only when a specific country was stored, because there is
            // nothing to reset from "ALL".
            it?.isEnabled = currentLocale != "ALL"
        }
        confirmButton = view.findViewById<AppCompatImageView?>(R.id.confirmBtn).also {
            // Confirm starts disabled; the reset branch of onClick enables it.
            it?.isEnabled = false
            it?.setOnClickListener(this)
        }
        searchEditText = view.findViewById<AppCompatEditText?>(R.id.searchEditText).also {
            it?.setOnClickListener(this)
            it?.setOnEditorActionListener(this)
            it?.addTextChangedListener(this)
        }
        adapter = ListScroller(requireContext(), selectedLocale).also {
            it.listener = this
        }
        clearButton = view.findViewById<View?>(R.id.clearBtn).also {
            it?.setOnClickListener(this)
        }

        itemSpacing = requireContext().resources.getDimensionPixelSize(R.dimen.standard_10)

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addOnScrollListener(RecyclerScrollListener(this@CountriesFragment))
            // The qualified name is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@CountriesFragment.adapter
        }
        adapter?.let {
            it.submitList(CommonUtils.getCountryInfos(), it)
        }
        // The as? cast leaves the field null rather than throwing, and hideKeyboard and
        // showSoftInput then do nothing through their safe calls.
        inputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchLayout -> {
                inputMethodManager?.showSoftInput(searchEditText, 0)
            }
            R.id.clearBtn -> {
                searchEditText?.setText("")
            }
            R.id.resetBtn -> {
                recyclerView?.adapter?.let { adapter ->
                    if (adapter is ListScroller) {
                        (adapter as? ListScroller)?.let {
                            // The old position is read before it is cleared, so that
                            // notifyItemChanged redraws the row that just lost its selection.
                            val oldPosition = it.selectedPosition
                            it.previousPosition = -1
                            it.selectedPosition = -1
                            it.selectedCode = "ALL"
                            it.notifyItemChanged(oldPosition)
                            // After a reset confirm is enabled, so the "ALL" choice can be saved;
                            // if the screen opened with "ALL", confirm just goes back.
                            selectedLocale = "ALL"
                            resetButton?.isEnabled = false
                            confirmButton?.isEnabled = true
                        }
                    }
                }
            }
            R.id.confirmBtn -> {
                hideKeyboard()
                // An unchanged choice, for example "FR" opened and "FR" confirmed, returns without
                // writing preferences; otherwise apply() writes asynchronously before navigation.
                if (selectedLocale == currentLocale) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    preferences?.edit()?.apply {
                        putString("key_country_selected", selectedLocale)
                        apply()
                    }

                    navigateNow(R.id.action_idPhotoCountriesFragment_to_idPhotoSettingFragment, null)
                }
            }
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false for any other action lets the field
        // handle it normally.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard()
            return true
        }
        return false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Log.e("CountriesFragment", "CountriesFragment.kt--s: $s")
        // Text made only of spaces counts as empty, so "  " restores the full list and hides the
        // empty view, the same as an empty field.
        if (s != null && !s.isBlank()) {
            clearButton?.visibility = View.VISIBLE
            adapter?.let {
                ListFilter(it).filter(s)
            }
        } else {
            emptyView?.visibility = View.INVISIBLE
            clearButton?.visibility = View.INVISIBLE
            adapter?.let { it.submitList(CommonUtils.getCountryInfos(), it) }
        }
    }


}
