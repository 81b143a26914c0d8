/*
 * Shows a horizontal RecyclerView of clothes, which two coroutines keep in step with the editor
 * view models through a ClothesAdapter, and carries its own Hilt setup. On attach it creates a
 * component context wrapper once and then injects uiCallback once from the generated component.
 * getContext, the layout inflater and the view model factory all go through that wrapper or
 * component. onCreateView must run before onViewCreated and onResume, because both read the
 * lateinit binding. onResume refreshes the adapter's flags and redraws every item when the night
 * mode result differs from the last one recorded.
 */
package app.clothes.editor

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClothesAdapter
import app.cloth.AutoClothViewModel
import app.cloth.BackgroundViewModel
import app.compat.SerializableCompat
import app.holder.TaggedHolder
import app.home.ui.SpacingItemDecoration
import app.idphoto.di.ActivityComponent
import app.idphoto.di.AnalyticsNavigator
import com.fenvaro.photos.id.common.R
import cloth.ClothType
import com.fenvaro.photos.id.common.ui.widget.NestedScrollableHost
import dagger.hilt.internal.Preconditions as G1_2
import com.google.android.gms.internal.measurement.a2_2
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

class ClothesListFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Hilt context wrapper, created on the first initContext call and kept after that.
     */
    private var hiltContext: ContextWrapper? = null
    /**
     * True when the get-context fix is disabled, in which case getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private var hasFragmentContext = false

    /**
     * Volatile so that the double-checked locking in generatedComponent sees a fully built manager
     * from any thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * Set in onCreateView, and its value is read as the RecyclerView, so any access before that
     * throws for an uninitialized lateinit.
     */
    private lateinit var viewBinding: TaggedHolder
    lateinit var uiCallback: AnalyticsNavigator
    /**
     * Last night mode result seen; onResume compares against it so the adapter is refreshed only
     * when the result changes.
     */
    private var nightMode = false
    private val componentLock = Any()
    /**
     * Guards injectIfNeeded so that the two onAttach overloads together inject at most once.
     */
    private var injected = false
    private val borderViewModel: BackgroundViewModel by viewModels(ownerProducer = ViewModelOwnerProducer(this, 0))
    val editorViewModel: AutoClothViewModel by viewModels(ownerProducer = ViewModelOwnerProducer(this, 1))

    override fun getContext(): Context? {
        // Returns null only when the base context is absent and the fix flag is off; otherwise it
        // returns the lazily built wrapper.
        return if (super.getContext() == null && !hasFragmentContext) {
            null
        } else {
            initContext()
            return this.hiltContext
        }
    }

    @CallSuper
    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextPlugin = this.hiltContext
        // Fails with this message when a wrapper already exists for a different activity, as
        // happens when a retained fragment is reattached.
        G1_2.checkState(
            contextPlugin == null || FragmentComponentManager.findActivity(contextPlugin) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContext()
        injectIfNeeded()
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        injectIfNeeded()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_clothes_list, container, false)
        // A layout without the list stops here with an exception that names the missing ID.
        val editorRecyclerView = rootView.findViewById<View>(R.id.listEditorRecyclerView) as RecyclerView?
        if (editorRecyclerView == null) {
            val resourceName = rootView.resources.getResourceName(R.id.listEditorRecyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            // The root is cast to NestedScrollableHost, so a layout with any other root type
            // throws ClassCastException.
            val host = rootView as NestedScrollableHost
            viewBinding = TaggedHolder(host, editorRecyclerView)
            return host
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the Hilt wrapper lets views this fragment inflates resolve the
        // fragment's component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the locked test stops two threads from each building one.
        if (this.componentManager == null) {
            synchronized(componentLock) {
                if (this.componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }

        return componentManager!!.generatedComponent()
    }

    override fun onResume() {
        super.onResume()
        uiCallback
        val isNightMode = a2_2.q(requireContext())
        // Example: onViewCreated stores false. A later resume that gets true sets nightMode to
        // true and refreshes the adapter, and a further resume that again gets true skips the
        // refresh.
        if (nightMode != isNightMode) {
            nightMode = isNightMode
            val currentAdapter = (viewBinding.value as RecyclerView).adapter
            if (currentAdapter is ClothesAdapter) {
                // Re-evaluate the adapter's flags through its callback, then redraw every item
                val key: CacheKey? = currentAdapter.cacheKey
                val enabled: Boolean
                // A non-null cacheKey enables the adapter; without one the adapter is disabled and
                // its nightMode is forced to false.
                if (key != null) {
                    val owner = key.fragment as ClothesListFragment
                    owner.uiCallback
                    a2_2.q((key.view as View).context)
                    owner.uiCallback
                    enabled = true
                } else {
                    enabled = false
                }

                currentAdapter.enabled = enabled
                val nextKey: CacheKey? = currentAdapter.cacheKey
                // Read from the context of the view held in the key, not from this fragment's own
                // context.
                val adapterNightMode = if (nextKey != null) {
                    (nextKey.fragment as ClothesListFragment).uiCallback
                    a2_2.q((nextKey.view as View).context)
                } else {
                    false
                }

                currentAdapter.nightMode = adapterNightMode
                // Marks every position as changed, e.g. positions 0 to 11 for a twelve-item list,
                // so each bound holder rebinds with the new flags.
                currentAdapter.notifyItemRangeChanged(0, currentAdapter.currentList.size)
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        // Wraps the default factory with Hilt's, so view models obtained through viewModels above
        // can be injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiCallback
        nightMode = a2_2.q(view.context)
        val args: Bundle? = this.arguments
        // Without arguments, no layout manager, adapter or collectors are set up.
        if (args != null) {
            // On API 33 and above a missing or null type falls back to ClothType.MEN. Below that,
            // the value under "clothType" is cast to a non-null ClothType, so a missing entry
            // throws.
            val clothType = if (Build.VERSION.SDK_INT >= 33) {
                SerializableCompat.readClothType(args) as ClothType? ?: ClothType.MEN
            } else {
                args.getSerializable("clothType") as ClothType
            }

            (viewBinding.value as RecyclerView).layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter starts from the currentCloth value at this moment.
            val adapter = ClothesAdapter(view.context, editorViewModel.currentCloth.value)

            // The key ties the adapter to this fragment and its root view, and onResume reads both
            // back from it.
            adapter.cacheKey = CacheKey(this, 0, view)
            // Same flag evaluation the adapter's callback performs
            uiCallback
            a2_2.q(view.context)
            uiCallback
            adapter.enabled = true
            val key: CacheKey? = adapter.cacheKey
            adapter.nightMode = if (key != null) {
                (key.fragment as ClothesListFragment).uiCallback
                a2_2.q((key.view as View).context)
            } else {
                false
            }

            (viewBinding.value as RecyclerView).adapter = adapter
            // Spacing from dp_6, truncated to whole pixels by getDimensionPixelOffset.
            val spacing: Int = this.resources.getDimensionPixelOffset(R.dimen.dp_6)

            (viewBinding.value as RecyclerView).addItemDecoration(SpacingItemDecoration(spacing, 1))
            // Both collectors run in the view lifecycle scope, so they are cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = ClothesTypeSyncCollector(this, clothType, adapter))
            viewLifecycleOwner.lifecycleScope.launch(block = ClothesItemSyncCollector(this, adapter))
        }
    }

    /**
     * Builds the wrapper and the fix flag only on the first call; later calls keep both unchanged.
     */
    fun initContext() {
        if (hiltContext == null) {
            val context = super.getContext()
            hiltContext = FragmentComponentManager.createContextWrapper(context, this)
            hasFragmentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The flag is set before the lookup, so a later onAttach skips injection even if this attempt
     * throws; uiCallback comes from the parent component's provider.
     */
    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val component = this.generatedComponent() as ClothesListFragmentInjector as ActivityComponent
            uiCallback = component.parent.uiCallbackProvider.get() as AnalyticsNavigator
        }
    }
}
