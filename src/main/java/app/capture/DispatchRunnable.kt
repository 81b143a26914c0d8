/*
 * Each instance carries one deferred action as a Runnable. The integer kind selects a branch in
 * run, and that branch casts target to the type it expects, so a kind paired with a target of
 * another type fails with a ClassCastException only when it runs. The branches share no state with
 * each other. Several of them lock on objects owned by the target (a frame lock, the cache and its
 * snapshot, a selection store, the font worker's lock) so their reads and writes stay atomic
 * against other holders of those locks. Any kind outside 0 to 28 falls through to the final
 * branch.
 */
package app.capture

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Trace
import android.view.inputmethod.InputMethodManager
import androidx.activity.k_2
import androidx.activity.l_2
import androidx.fragment.app.FragmentActivity as y
import app.ads.promotion.AdsManager
import banner.BannerAds
import binding.Bindable
import cache.ReferenceCache
import com.bumptech.glide.f_2
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager
import com.fenvaro.photos.gallery.simple.widget.ScaleRecyclerView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import com.google.android.gms.internal.measurement.MenuUtils as a2_2
import sheets.SheetStateHost as s_2
import com.google.android.material.sidesheet.SideSheetBehavior
import compat.EmojiMetadataRepo
import compat.ResourceHolder
import country.ListItem
import disposal.Disposable
import emoji.FontRequestWorker
import typeface.TypefaceCompatFactory
import gift.AccountEnum
import holder.HolderWrapper
import java.util.Collections
import metadata.MetadataReader
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import picker.ListScroller
import popup.BottomSheetView
import resource.ClosableResource
import resource.LoadingController
import result.ResultCallback
import runtime.Startable
import search.SearchInputView
import selection.SelectionTracker
import sheets.SideSheetRunnableHolder
import status.StatusController
import task.CancellableTask
import tracing.TraceNames
import ui.SheetBehaviorState
import ui.SheetHolder
import ui.TargetWrapper

class DispatchRunnable(val kind: Int, val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val p = target as CallbackHost
                // Clearing currentWrapper and taking pendingFrame happen under one lock, so other
                // holders of p.lock see both changes together. pendingFrame is set to null before
                // offerFrame, so this path hands a frame on at most once.
                synchronized(p.lock) {
                    p.currentWrapper = null
                    val pending = p.pendingFrame
                    if (pending != null) {
                        p.pendingFrame = null
                        p.offerFrame(pending)
                    }
                }
            }
            1 -> (target as ScheduledAction).execute()
            2 -> {
                val p = target as ScaleRecyclerView
                // The parent may intercept touches again. Scrolling is re-enabled only when the
                // layout manager is a MediaLayoutManager; any other layout manager is left as it
                // is.
                p.parent.requestDisallowInterceptTouchEvent(false)
                val lm = p.layoutManager
                if (lm is MediaLayoutManager) {
                    lm.scrollEnabled = true
                }
            }
            3 -> {
                (target as SearchInputView).run {
                    val inputManager =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            4 -> {
                // Returns without effect when the wrapped target is null; the cast assumes the
                // delegate is always a TargetWrapper.
                val convertView = ((target as ViewWrapper).delegate as TargetWrapper).target ?: return
                val viewState = convertView.viewState
                BannerAds.check()
                // BannerAds.check() runs every time. isReady is set only when neither flag is set,
                // so a pending or already ready state is left unchanged.
                if (!viewState.isPending && !viewState.isReady) {
                    viewState.isReady = true
                }
            }

            5 -> {
                (target as GalleryVideoView).requestLayout()
            }
            6 -> {
                val p = target as ReferenceCache
                p.pendingWrite.set(null)
                var properties: Map<String, String>? = null
                synchronized(p) {
                    val backingItems = p.markedKeys
                    // Entries are copied only when the mark is set, under both the cache lock and
                    // the snapshot's own lock. The mark is then cleared while the same reference
                    // is kept, so an unmarked cache leads to no write.
                    if (backingItems.isMarked) {
                        val snapshot = backingItems.reference
                        synchronized(snapshot) {
                            properties =
                                Collections.unmodifiableMap(HashMap(snapshot.entries))
                        }
                        p.markedKeys.set(p.markedKeys.reference, false)
                    }
                }
                // The write happens outside synchronized(p) and uses an unmodifiable copy, so
                // later changes to the live entries cannot alter what is written.
                val finalProps = properties
                if (finalProps != null) {
                    val store = p.metadata
                    store.writer.writeKeys(store.name, finalProps, p.isInternal)
                }
            }

            7 -> {
                val p = target as SheetHolder
                if (p.behavior.state == 4 || p.behavior.state == 5) {
                    p.behavior.complete(false)
                }
            }
            8 -> {
                val b = target as s_2
                if ((b.Y as SheetBehaviorState).state == 10) {
                    (b.Y as SheetBehaviorState).restart()
                }
            }
            9 -> {
                val task = target as CancellableTask
                task.cancel(true)
            }
            10 -> {
                val showAdsManager = target as AdsManager
                // Nothing happens unless ads can be shown and app-open is enabled. A pending load
                // is started first. If adsReady is set, it is reset to false and this run ends, so
                // only a later run with adsReady false reaches the checks below.
                if (showAdsManager.canShowAds() && showAdsManager.appOpenEnabled) {
                    if (showAdsManager.appOpenPending) {
                        AdsManager.loadPending(showAdsManager)
                    }
                    if (showAdsManager.adsReady) {
                        showAdsManager.adsReady = false
                        return
                    }
                    // The activity is read through a reference, so a missing reference or a
                    // cleared one ends the run with no ad shown.
                    val activityRef = showAdsManager.activityRef
                    if (activityRef != null) {
                        val activity = activityRef.get() as Activity?
                        if (activity != null) {
                            // Excluded activities never get the ad
                            for (activityClass in showAdsManager.activityClasses) {
                                if (activityClass.isInstance(activity)) {
                                    return
                                }
                            }
                            val activityClz = activity::class.java

                            // isTopActivity stays false if the lookup throws, so any failure here
                            // means no ad. Example: if the top activity's class name equals
                            // activityClz.name, showAppOpen is called; any other name skips it.
                            var isTopActivity = false
                            try {
                                val activityManager =
                                    activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                                val runningTasks = activityManager.getRunningTasks(1)
                                val topActivity = runningTasks[0].topActivity
                                isTopActivity = topActivity!!.className == activityClz.name
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            if (isTopActivity) {
                                AdsManager.showAppOpen(showAdsManager, activity)
                            }
                        }
                    }
                }
            }
            11 -> {
                val p = target as SideSheetRunnableHolder
                // scheduled is cleared on entry. If dragHelper is still settling, the same state
                // is scheduled again for a later pass instead of being applied now.
                p.scheduled = false
                val b = p.behavior as SideSheetBehavior<*>
                val dragHelper = b.t0
                if (dragHelper != null && dragHelper.isSettling()) {
                    p.schedule(p.state)
                } else if (b.s0 == 2) {
                    b.x(p.state)
                }
            }

            12 -> {
                buildEmojiMetadata()
            }

            13 -> {
                // Runs only when updateManager is non-null, and the target must be a
                // FragmentActivity.
                a2_2.updateManager?.run {
                    checkInAppUpdateState(target as y)
                }
            }

            14 -> {
                (target as BottomSheetView).run {
                    // The content height is capped at a dimension resource. For example, with a
                    // cap of 600 px, content 800 px tall is set to 600, while content 400 px tall
                    // keeps its own height. Reassigning layoutParams makes the view apply the new
                    // height.
                    val maxHeight = resources.getDimensionPixelSize(2131166130)
                    if (content.height > maxHeight) {
                        val layoutParams = content.layoutParams
                        layoutParams.height = maxHeight
                        content.layoutParams = layoutParams
                    }
                }
            }
            15 -> {
                (target as ClosableResource).close()
            }
            16 -> {
                val p = target as LoadingController
                // cancelled is set before update, so update already sees the new flag.
                p.cancelled = true
                p.update()
            }
            17 -> {
                (target as Refreshable).refresh()
            }
            18 -> {
                (target as Bindable).bind()
            }
            19 -> {
                // A null map ends the branch. Otherwise every value is released, and the map
                // itself is not emptied.
                val map = (target as ResourceHolder).resourceMap ?: return
                for (value in map.values) {
                    value.release()
                }
            }
            20 -> {
                val p = target as StatusController
                // cleared is set before update, so update already sees the new flag.
                p.cleared = true
                p.update()
            }

            21 -> {
                val resourceMap = (target as HolderWrapper).resourceMap ?: return
                for (value in resourceMap.values) value.release()
            }

            22 -> {
                val view = target as GiftSwitchView
                // An empty list does nothing. An out-of-range index wraps to 0 before indexing:
                // with 3 gifts and currentIndex 3, gifts[0] is loaded. The destination is cacheDir
                // joined directly to fileName, with no separator added.
                if (view.gifts.isNotEmpty()) {
                    if (view.currentIndex >= view.gifts.size) {
                        view.currentIndex = 0
                    }
                    val i = view.gifts[view.currentIndex]
                    AccountEnum.load(
                        i.localPath,
                        a2_2.cacheDir + view.gifts[view.currentIndex].fileName,
                        CreatePublicPhotoHandler(view, i)
                    )
                }
            }
            23 -> {
                val tracker = target as SelectionTracker
                // reset runs before any notification. With null selectedKeys, every key in the
                // store is notified. Otherwise only the given keys still present in the map are
                // notified, so keys no longer in the map are skipped. All of this runs under
                // store.lock.
                tracker.reset()
                val store = tracker.store
                val keys = tracker.selectedKeys
                synchronized(store.lock) {
                    for (key in keys ?: store.map.keys) {
                        if (store.map.containsKey(key)) {
                            // The key is currently in the set
                            val value = store.map[key]
                            store.notifyChanged(value)
                        }
                    }
                }
            }
            24 -> (target as Startable).start()
            25 -> (target as Disposable).dispose()
            // A null target is allowed here: the nullable cast and safe call make this branch a
            // no-op.
            26 -> (target as ResultCallback?)?.onResult(null)
            27 -> {
                val p = target as ListScroller
                // Takes the first item whose code equals selectedCode, records its index and
                // passes the index to v0. With no match, selectedPosition is unchanged. A null
                // fragment or recyclerView skips only the v0 call.
                for ((index, item) in p.adapter.currentList.withIndex()) {
                    if ((item as ListItem).code == p.selectedCode) {
                        p.selectedPosition = index
                        p.fragment?.recyclerView?.v0(index)
                        break
                    }
                }
            }
            28 -> {
                (target as l_2).invalidateMenu()
            }

            else -> {
                val reporter = target as k_2
                // The stored runnable runs once and is then cleared, so running this branch again
                // does nothing until Y is set anew.
                val runnable = reporter.Y
                if (runnable != null) {
                    runnable.run()
                    reporter.Y = null
                }
            }
        }
    }

    // Loads the emoji font and hands the metadata (or the failure) to the worker's callback.
    private fun buildEmojiMetadata() {
        val worker = target as FontRequestWorker
        // Returns before fetching when no callback is registered.
        synchronized(worker.lock) {
            if (worker.callback == null) return
        }
        try {
            val fontsResult = worker.fetchFont()
            val statusCode = fontsResult.resultCode
            if (statusCode == 2) {
                synchronized(worker.lock) {}
            }
            // Any nonzero result code becomes an exception, which the catch below passes to
            // onFailed.
            if (statusCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
            }
            // Trace sections nest, and each endSection sits in a finally, so begins and ends stay
            // paired even when typeface or repo creation throws.
            val emojiMetadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = worker.context
                val fonts = arrayOf(fontsResult)
                Trace.beginSection(TraceNames.sectionName("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompatFactory.impl.n(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = f_2.u(worker.context, fontsResult.uri)
                // A null buffer or typeface becomes an exception, so both values reach the repo
                // constructor non-null.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, and the safe call skips delivery if it is
            // null by now. cleanUp runs after success as well as after failure.
            synchronized(worker.lock) {
                worker.callback?.onLoaded(emojiMetadataRepo)
            }
            worker.cleanUp()
        } catch (t: Throwable) {
            synchronized(worker.lock) {
                worker.callback?.onFailed(t)
            }
            worker.cleanUp()
        }
    }

}
