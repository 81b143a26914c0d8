/*
 * Shows media items in a scalable grid that keeps its column count across rotation and pinch
 * scaling, tracks a list of selected items, and opens a detail screen with a shared-element
 * transition. onCreate works out the column and span counts from orientation and saved state, then
 * calls loadData. onViewCreated builds the layout manager, the adapter from createAdapter, the
 * item decoration, the preloaders and the gesture helper, and registers for EventBus events;
 * onDestroyView unregisters. Subclasses supply the layout id, adapter, views, loading and stop
 * logic. Selection lives in selectedItems and is copied into the view model's live data and
 * SelectionHolder, while MediaItemEvent posts (0 add, 1 remove) keep selections in step.
 */
package media

import ui.ViewHelper

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.google.android.material.internal.b_2
import com.google.android.material.internal.s_2

import app.home.ui.BackPressCallback2
import column.ColumnUtils
import app.event.ActivityReenterEvent
import event.ActivityResultEvent
import event.EditorGo2HomeEvent
import app.event.MediaItemEvent
import event.RefreshSharedElementEvent
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.event.SelectStateEvent
import gesture.ScaleGestureHelper
import grid.MediaAdapter
import grid.SpanSizeLookup
import holder.SelectionHolder
import memory.MemoryUpdatedEvent
import navigation.ReturnHandler
import observer.SelectionObserver
import prefetch.MediaChangeListener
import app.recycle.ViewPrefetcher
import app.specifications.scroll.ScrollListenerDelegate
import listener.ZoomListener as OnScaleListener
import settings.GallerySettings
import shared.ExitCallback
import app.home.ui.ObserverDelegate as ObserverLambda
import size.SizeProvider
import toast.ToastState
import viewmodel.MediaViewModel

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseMediaFragment : Fragment() {

    /**
     * Grid span count derived from columnCount and landscapeMode through ColumnUtils; the same
     * value must be pushed to the decoration and the adapter whenever it changes.
     */
    private var spanCount = 0
    /**
     * Assigned only in onViewCreated, so any method that reads it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MediaAdapter
    @JvmField var glideRequests: RequestBuilder<Drawable>? = null
    /**
     * Replaced on every column change; the old instance has to be removed from the RecyclerView
     * first, or both would keep prefetching.
     */
    private lateinit var preloader: ScrollListenerDelegate
    private lateinit var gridItemDecoration: GridItemDecoration
    @JvmField var layoutManager: MediaLayoutManager? = null
    var recyclerView: ScaleRecyclerView? = null
    private lateinit var noPhotosLayout: RelativeLayout
    private var gestureHelper: ScaleGestureHelper? = null

    var targetPosition = 0
    /**
     * 1 for landscape and 0 for portrait, fixed once in onCreate for the life of this instance.
     */
    private var landscapeMode = 0

    /**
     * Set when the detail screen is opened, cleared by a matching SelectStateEvent or an
     * EditorGo2HomeEvent, and carried across recreation through the saved state.
     */
    private var inDetail = false
    private var itemWidth = 0
    private var fullScreen = false
    @JvmField var isWideLayout = false
    @JvmField var placeholderDrawable: Drawable? = null
    private val viewModelLazy = viewModels<MediaViewModel>()
    /**
     * Kept in selection order; membership checks rely on MediaItem equality, not on adapter
     * positions.
     */
    @JvmField val selectedItems = ArrayList<MediaItem>()
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    private var selectionState = -1
    /**
     * Starts at 4 but is overwritten in onCreate before any view work.
     */
    private var columnCount = 4

    private val sharedElementListener = s_2(13, this)
    private val scaleListener = ScaleListener(this)
    private val mediaChangeListener = MediaChangeListener(10, this)
    private val exitCallback = ExitCallback(1, this)

    private val backPressedCallback = BackPressCallback2(6, this, false)

    /**
     * Returns false for adapter entries that are not MediaItem, so non-media rows never count as
     * selected.
     */
    fun isItemSelected(position: Int): Boolean {
        val item = adapter.getItem(position)
        return item is MediaItem && selectedItems.contains(item)
    }

    fun toggleItemSelection(position: Int) {
        val item = adapter.getItem(position)
        if (item is MediaItem && canSelect(item)) {
            // Removal posts a type 1 MediaItemEvent; in multi-select mode every remaining selected
            // row is rebound too, not only the toggled one.
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
                EventBus.getDefault().post(MediaItemEvent(1, item))
                if (allowsMultiSelect()) {
                    for (selected in selectedItems) {
                        adapter.notifyItemChanged(adapter.indexOf(selected))
                    }
                }
            } else if (!isSelectionFull()) {
                selectedItems.add(item)
                // This fragment is itself subscribed, so in select mode onSelectedChangedEvent
                // also receives this post; its contains and indexOf checks make that second pass
                // leave the list unchanged.
                EventBus.getDefault().post(MediaItemEvent(0, item))
            }
            // Runs even when an add was refused, so the row is rebound and the counts are
            // published again.
            adapter.notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    fun setNoPhotosVisible(visible: Boolean) {
        if (visible) {
            noPhotosLayout.visibility = View.VISIBLE
        } else {
            noPhotosLayout.visibility = View.GONE
        }
    }

    open fun postSelectionEvent(select: Boolean) {
        EventBus.getDefault().post(SelectModeEvent(select))
    }

    open fun onItemLongPress(view: View, position: Int) {}

    open fun onItemClick(view: View, position: Int) {
        val fromFragment = this::class.simpleName
        val context = activity ?: return
        val mediaItem = adapter.getItem(position) as? MediaItem ?: return

        // Only multi-select screens (max not 1) hand the current selection list to SelectionHolder
        // before leaving.
        if (isSelectMode() && getMaxSelectCount() != 1) {
            SelectionHolder.selectedItems.value = selectedItems
        }

        val intent = Intent(context, SelectDetailActivity::class.java)
        persistSelection()
        recordDetailPosition(position)
        // Reuses the fragment's own arguments bundle, so these extras are also written into the
        // fragment arguments.
        val bundle = arguments ?: Bundle()
        bundle.putParcelable("args-items", mediaItem)
        bundle.putString("args-from-fragment", fromFragment)
        bundle.putInt("args-max-select-count", getMaxSelectCount())
        intent.putExtras(bundle)

        // Pairs the tapped view with the item id as its transition name for the shared-element
        // animation.
        val options = ActivityOptions.makeSceneTransitionAnimation(
            context,
            Pair(view, mediaItem.id.toString())
        )
        // Request code 1; onActivityResult ignores the code and the result and just calls
        // ReturnHandler.
        startActivityForResult(intent, 1, options.toBundle())
    }

    abstract fun getLayoutId(): Int

    fun getAdapter(): MediaAdapter {
        return adapter
    }

    abstract fun createAdapter(): MediaAdapter

    open fun createScaleListener(): OnScaleListener {
        return b_2(14, this)
    }

    fun getViewModel(): MediaViewModel {
        return viewModelLazy.value
    }

    /**
     * onAttach calls this only for the side effect of creating the settings singleton; the return
     * value is always 4 unless a subclass overrides it.
     */
    open fun getDefaultColumnCount(): Int {
        // makes sure the settings singleton exists; the default column count is fixed
        if (GallerySettings.instance == null) {
            GallerySettings.instance = GallerySettings(17)
        }
        return 4
    }

    open fun isSelectMode() = false

    open fun isDetailEnabled() = true

    /**
     * A max of -1 means no limit; otherwise the selection is full once its size reaches the max,
     * e.g. max 9 with 9 selected.
     */
    fun isSelectionFull(): Boolean {
        val maxCount = getMaxSelectCount()
        val isFull = maxCount != -1 && selectedItems.size >= maxCount
        if (isFull) {
            // With no context the count is still reported full, only the toast is skipped.
            val context = context ?: return true
            val maxCount2 = getMaxSelectCount()
            val currentTimeMillis = System.currentTimeMillis()
            // Throttles the toast through the shared ToastState time: taps at 0, 300 and 700 ms
            // show it at 0 and 700 only.
            if (currentTimeMillis - ToastState.lastShownTime > 500) {
                Toast.makeText(context, context.getString(2131953055, maxCount2), Toast.LENGTH_SHORT).show()
                ToastState.lastShownTime = currentTimeMillis
            }
        }

        return isFull
    }

    open fun canSelect(mediaItem: MediaItem): Boolean {
        return true
    }

    open fun allowsMultiSelect() = false

    open fun onPostViewCreated(view: View) {}

    open fun persistSelection() {
        // Casts the whole adapter list to MediaItem so the detail screen can page through it; the
        // list goes into the select-mode slot or the normal slot of SelectionHolder.
        val items = adapter.getItems() as List<MediaItem>
        if (isSelectMode()) {
            SelectionHolder.selectDetailItems.value = items
        } else {
            SelectionHolder.detailItems.value = items
        }
        inDetail = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ReturnHandler.onReturn(this, true)
    }

    open fun recordDetailPosition(position: Int) {
        if (isSelectMode()) {
            SelectionHolder.selectDetailPosition.value = position
        } else {
            SelectionHolder.detailPosition.value = position
        }
    }

    open fun getMaxSelectCount(): Int {
        return -1
    }

    /**
     * The back callback is registered with the fragment as lifecycle owner, so the dispatcher
     * drops it when the fragment is destroyed.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)

        if (activity != null && isDetailEnabled()) {
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }

        placeholderDrawable = context.getDrawable(2131231461)
        // Called only to make sure GallerySettings exists; the result is discarded.
        getDefaultColumnCount()
    }

    abstract fun onStopLoad()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        landscapeMode = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0
        var columns = getDefaultColumnCount()
        if (landscapeMode == 1) {
            // In landscape the default is mapped through toLandColumns, so a portrait default of 4
            // becomes whatever landscape count the map gives.
            columns = ColumnUtils.toLandColumns(columns)
        }
        columnCount = columns

        if (savedInstanceState != null) {
            val simpleName = javaClass.simpleName
            // getInt yields 0 for a missing key, so 0 means nothing saved; a count saved in
            // portrait is converted only when the screen is now landscape.
            val savedPortrait = savedInstanceState.getInt(simpleName + "key-column-portrait")
            if (savedPortrait != 0 && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns = ColumnUtils.toLandColumns(savedPortrait)
            }
            val savedLand = savedInstanceState.getInt(simpleName + "key-column-land")
            if (savedLand != 0 && resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                columns = savedLand
                val savedColumn = savedLand
                // maps the saved landscape column count back to the closest portrait count
                for (key in 2..8) {
                    val value : Int? = (ColumnUtils.landColumnMap[key])
                    if(value != null ){
                        val column = value
                        if(column == savedColumn ) {
                            columns = key
                        } else if(column < savedColumn && abs(savedColumn-column) <= 2) {
                            columns = key
                        } else if( column > savedColumn && abs(savedColumn-column) <= 1) {
                            columns = key
                        }
                    }
                }

            }
            columnCount = columns
        }

        // Span count and item width are worked out only after columnCount is final, so both
        // reflect a restored count.
        spanCount = ColumnUtils.spanCountFor(columnCount, landscapeMode)
        itemWidth = ColumnUtils.itemWidthFor(spanCount, landscapeMode)
        if (savedInstanceState != null) {
            val simpleName2 = javaClass.simpleName
            val savedSelectionMode = savedInstanceState.getBoolean(simpleName2 + "key-select-mode", false)
            // A fragment that was in select mode gets its back callback enabled again.
            if (savedSelectionMode) {
                backPressedCallback.isEnabled = true
            }
            inDetail = savedInstanceState.getBoolean(simpleName2 + "key-in-detail")
            onRestoreState(savedInstanceState)
        }

        selectionState = -1
        val args = arguments
        if (args != null) {
            fullScreen = args.getBoolean("key-full-screen", false)
        }

        // Runs before onViewCreated, so on this first call the adapter, RecyclerView and
        // empty-state layout do not exist yet.
        loadData()
    }

    /**
     * Unlike toggleItemSelection, posts no MediaItemEvent; it writes a copy of the list to the
     * live data and rebinds the removed row and every row still selected.
     */
    fun removeSelectedItem(mediaItem: MediaItem) {
        if (selectedItems.contains(mediaItem)) {
            selectedItems.remove(mediaItem)
            getViewModel().selectedLiveData.value = ArrayList<MediaItem>(selectedItems)
            adapter.notifyItemChanged(adapter.indexOf(mediaItem))

            val iterator = selectedItems.iterator()
            while (iterator.hasNext()) {
                val mediaItem2 = iterator.next()
                adapter.notifyItemChanged(adapter.indexOf(mediaItem2))
            }
        }
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    abstract fun initViews()

    open fun onRestoreState(savedInstanceState: Bundle) {}

    final override fun onDestroy() {
        super.onDestroy()

        // Other fragments still registered re-install their exit shared-element callback in
        // onRefreshSharedElementCallback; this one already unregistered in onDestroyView.
        EventBus.getDefault().post(RefreshSharedElementEvent())
    }

    fun updateColumnCount(newColumnCount: Int) {
        // Portrait accepts 2 to 8 columns; landscape accepts the mapped values for 2 and 8, and
        // gives up if either mapping is missing.
        val bounds = if (landscapeMode == 0) {
            2..8
        } else {
            val min = ColumnUtils.landColumnMap[2]
            val max = ColumnUtils.landColumnMap[8]
            if (min == null || max == null) return
            min..max
        }

        // Values out of range or equal to the current count leave everything untouched.
        if (newColumnCount !in bounds || columnCount == newColumnCount) return

        columnCount = newColumnCount
        spanCount = ColumnUtils.spanCountFor(newColumnCount, landscapeMode)
        itemWidth = ColumnUtils.itemWidthFor(spanCount, landscapeMode)

        gridItemDecoration.spanCount = spanCount
        adapter.spanCount = spanCount

        recyclerView?.removeOnScrollListener(preloader)

        // Preload depth and cache size grow with the column count, e.g. 5 columns keeps 50 item
        // views cached.
        preloader = ScrollListenerDelegate(
            Glide.with(this),
            adapter,
            SizeProvider(spanCount, spanCount),
            columnCount * 10
        )

        recyclerView?.addOnScrollListener(preloader)
        recyclerView?.setItemViewCacheSize(columnCount * 10)
        layoutManager?.spanCount = newColumnCount
        updateLayoutForColumns(newColumnCount)
        // Every row is rebound because item width changed, and decorations are invalidated so the
        // offsets use the new span count.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount())

        recyclerView?.invalidateItemDecorations()

        // Only when selectionState is 1 is a delayed task posted one second later on the fragment
        // view.
        if (selectionState == 1) {
            view?.postDelayed(ColumnChangeTask(this, 0), 1000L)
        }
    }

    /**
     * Unregistering here pairs with registering in onViewCreated, so no events arrive while the
     * view is gone, even if the fragment survives.
     */
    final override fun onDestroyView() {
        super.onDestroyView()

        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }

        onStopLoad()
    }

    open fun hasFooter() = false

    abstract fun loadData()

    /**
     * Posts the selected count and whether it equals the adapter's item count, e.g. 3 of 3 gives
     * true; the live data gets a copy, so later edits to selectedItems do not change the posted
     * value.
     */
    open fun notifySelectionChanged() {
        val items = selectedItems
        EventBus.getDefault().post(SelectSizeChangeEvent(items.size, items.size == adapter.getItems().size))
        getViewModel().selectedLiveData.value = ArrayList(items)
    }

    final override fun onResume() {
        super.onResume()

        // Select-mode screens publish their counts again on every resume so the surrounding UI
        // matches the list.
        if (isSelectMode()) {
            notifySelectionChanged()
        }
    }

    /**
     * Keys are prefixed with the concrete class name so several subclasses in one activity do not
     * overwrite each other; the column count goes under the current orientation's key, which
     * onCreate reads after a rotation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val simpleName = javaClass.simpleName
        outState.putBoolean(simpleName + "key-select-mode", isSelectMode())
        if (isSelectMode()) {
            getViewModel().selectedLiveData.value = ArrayList(selectedItems)
        }

        if (landscapeMode == 1) {
            outState.putInt(simpleName + "key-column-land", columnCount)
        } else {
            outState.putInt(simpleName + "key-column-portrait", columnCount)
        }

        outState.putBoolean(simpleName + "key-in-detail", inDetail)
    }

    /**
     * The order here matters: the layout manager and adapter must both exist before
     * SpanSizeLookup, the span count before the decoration, and the empty-state layout before
     * onPostViewCreated and initViews, which may call setNoPhotosVisible.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.fitsSystemWindows = !fullScreen

        val eventBus = EventBus.getDefault()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }

        glideRequests = Glide.with(this).`as`(Drawable::class.java)

        recyclerView = view.findViewById(2131297190)
        recyclerView?.let { rv ->
            ViewHelper.prepare(rv)
        }

        layoutManager = MediaLayoutManager(requireContext(), columnCount).apply {
            scrollEnabled = true
        }
        recyclerView?.layoutManager = layoutManager

        adapter = createAdapter()
        recyclerView?.adapter = adapter

        layoutManager?.let { layoutManager ->
            layoutManager.spanSizeLookup = SpanSizeLookup(adapter, layoutManager)
        }

        adapter.spanCount = spanCount

        val itemOffset = view.context.resources.getDimensionPixelSize(2131165471)

        gridItemDecoration = GridItemDecoration(itemOffset).apply {
            spanCount = this@BaseMediaFragment.spanCount
        }
        recyclerView?.addItemDecoration(gridItemDecoration)

        preloader = ScrollListenerDelegate(
            Glide.with(this),
            adapter,
            SizeProvider(spanCount, spanCount),
            columnCount * 10
        )

        // The preloader and the prefetcher are added as separate scroll listeners; only the
        // preloader is replaced on column changes.
        recyclerView?.addOnScrollListener(preloader)
        recyclerView?.setItemViewCacheSize(columnCount * 10)
        recyclerView?.onScaleListener = createScaleListener()

        val prefetcher = ViewPrefetcher(
            view.context,
            adapter,
            columnCount * 10,
            lifecycleScope
        )
        adapter.prefetcher = prefetcher
        recyclerView?.addOnScrollListener(prefetcher)

        // Sets isWideLayout for the starting column count; updateColumnCount refreshes it later.
        updateLayoutForColumns(columnCount)

        gestureHelper = ScaleGestureHelper(requireContext(), sharedElementListener).also {
            recyclerView?.addOnItemTouchListener(it)
        }

        noPhotosLayout = view.findViewById(2131296631)
        onPostViewCreated(view)
        initViews()

        activity?.setExitSharedElementCallback(exitCallback)

        // Only select-mode screens observe the selection live data, bound to the view lifecycle so
        // the observer stops with the view.
        if (isSelectMode()) {
            val selectedLiveData = getViewModel().selectedLiveData
            selectedLiveData.observe(
                viewLifecycleOwner,
                ObserverLambda(
                    SelectionObserver(this, 4, selectedLiveData),
                    2
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityReenterEvent(event: ActivityReenterEvent) {
        val simpleName = this::class.simpleName
        val fromFragment = event.fromFragment

        // The event is meant for the fragment class named in it; all other subscribers ignore it.
        if (fromFragment != simpleName) return

        val position = adapter.indexOf(event.data)
        // Skips items no longer in the adapter, since there is no view to return to.
        if (position < 0 || position >= adapter.getItems().size) return

        targetPosition = position
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val lastVisible = layoutManager?.findLastVisibleItemPosition() ?: 0

        activity?.setExitSharedElementCallback(exitCallback)
        // The enter transition is held until the target row is laid out, so the shared element has
        // a view to land on.
        activity?.supportPostponeEnterTransition()

        // A visible row can start the transition at once; otherwise the grid scrolls there and
        // starts it from a global layout listener after the next layout pass.
        if (position in firstVisible..lastVisible) {
            activity?.supportStartPostponedEnterTransition()
        } else {
            recyclerView?.scrollToPosition(position)
            recyclerView?.requestLayout()
            recyclerView?.viewTreeObserver?.addOnGlobalLayoutListener(EnterTransitionStarter(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityResultEvent(event: ActivityResultEvent) {
        throw NullPointerException()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDetailActivityFinishEvent(event: SelectStateEvent) {
        val simpleName = this::class.simpleName
        val fragmentName = event.name

        // Only the fragment named in the event leaves the detail state, and only when the event
        // reports it disabled; Glide requests are resumed then.
        if (fragmentName == simpleName && !event.enabled) {
            inDetail = false
            Glide.with(this).resumeRequests()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditorGo2Home(event: EditorGo2HomeEvent) {
        inDetail = false
        Glide.with(this).resumeRequests()
    }

    /**
     * Reloads the data whenever a memory update is posted, even if nothing on screen changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent) {
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSharedElementCallback(event: RefreshSharedElementEvent) {
        activity?.setExitSharedElementCallback(exitCallback)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSelectedChangedEvent(event: MediaItemEvent) {
        // Hidden fragments and screens outside select mode ignore selection events from other
        // screens.
        if (isHidden || !isSelectMode()) return

        val eventType = event.index
        val mediaItem = event.mediaItem

        // Type 0 adds without duplicates; any other type removes the item if present.
        if (eventType == 0) {
            if (!selectedItems.contains(mediaItem)) {
                selectedItems.add(mediaItem)
            }
        } else {
            val index = selectedItems.indexOf(mediaItem)
            if (index >= 0 && index < selectedItems.size) {
                selectedItems.removeAt(index)
            }
        }

        val position = adapter.indexOf(mediaItem)
        // Items absent from this adapter still change the list, but no row is rebound and no
        // counts are published.
        if (position < 0 || position >= adapter.getItemCount()) return

        adapter.notifyItemChanged(position)
        notifySelectionChanged()
    }

    /**
     * A layout counts as wide above 5 columns in portrait, or above the landscape mapping of 5 in
     * landscape, e.g. 6 portrait columns is wide and 5 is not.
     */
    fun updateLayoutForColumns(columns: Int) {
        isWideLayout = try {
            if (requireContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                columns > ColumnUtils.toLandColumns(5)
            } else {
                columns > 5
            }
        } catch (e: IllegalStateException) {
            columns > 5
        }
    }
}
