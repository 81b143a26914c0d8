/*
 * Handles one native-ad attempt: it forwards a loaded holder to an optional listener and hides the
 * listener's view on completion. On failure it asks the AdsManager to show the next native ad with
 * the same activity, iterator, container and animations. Retries stop once index reaches the last
 * holder. Cancellation does nothing, though isCancellable reports true.
 */
package app.ads.promotion;

import callbacks.AdDisplayCallback;

import nativeads.NativeAdHolder;

import callbacks.NativeAdListener;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.ListIterator;

public final class TransitionCallback implements AdDisplayCallback {

    public final NativeAdListener listener;

    /**
     * Position of this attempt, compared in onFailure with the adHolders size minus one.
     */
    public final int index;

    public final AdsManager owner;

    public final FragmentActivity fragment;

    public final ListIterator iterator;

    public final ViewGroup container;
    public final int enterAnim;
    public final int exitAnim;

    public TransitionCallback(NativeAdListener taggedHolder, int i, AdsManager adsManager, FragmentActivity yVar, ListIterator listIterator, ViewGroup viewGroup, int i2, int i3) {
        this.listener = taggedHolder;
        this.index = i;
        this.owner = adsManager;
        this.fragment = yVar;
        this.iterator = listIterator;
        this.container = viewGroup;
        this.enterAnim = i2;
        this.exitAnim = i3;
    }

    @Override
    public final void onComplete() {
        NativeAdListener taggedHolder = this.listener;
        // listener may be null; when it is, completion and success have no effect.
        if (taggedHolder != null) {
            taggedHolder.hideView();
        }
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onSuccess(Object obj) {
        NativeAdHolder nativeAdHolder = (NativeAdHolder) obj;
        NativeAdListener taggedHolder = this.listener;
        if (taggedHolder != null) {
            taggedHolder.onLayoutUpdated(nativeAdHolder);
        }
    }

    @Override
    public final void onFailure(String errStr) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(errStr, "errorMsg");
        int size = this.owner.adHolders.size() - 1;
        int i = this.index;
        // Retries only while index is below the last position, e.g. with two holders only index 0
        // retries.
        if (i < size) {
            this.owner.showNativeAd(this.fragment, this.iterator, this.container, this.enterAnim, this.exitAnim, this.listener);
        }
    }

    @Override
    public final void onCancel() {
    }
}
