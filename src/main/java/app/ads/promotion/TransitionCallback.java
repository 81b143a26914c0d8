package app.ads.promotion;

import callbacks.AdDisplayCallback;

import nativeads.NativeAdHolder;

import app.holder.TaggedHolder;

import android.view.ViewGroup;

import androidx.fragment.app.y;

import java.util.ListIterator;

/**
 * Display callback for one native ad slot. On failure it moves on to the next holder with the same
 * fragment, container and animations.
 */
public final class TransitionCallback implements AdDisplayCallback {

    public final TaggedHolder listener;

    public final int index;

    public final AdsManager owner;

    public final y fragment;

    public final ListIterator iterator;

    public final ViewGroup container;
    public final int enterAnim;
    public final int exitAnim;

    public TransitionCallback(TaggedHolder taggedHolder, int i, AdsManager adsManager, y yVar, ListIterator listIterator, ViewGroup viewGroup, int i2, int i3) {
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
        TaggedHolder taggedHolder = this.listener;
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
        // The result must be a NativeAdHolder, or this cast throws.
        NativeAdHolder nativeAdHolder = (NativeAdHolder) obj;
        TaggedHolder taggedHolder = this.listener;
        if (taggedHolder != null) {
            taggedHolder.onLayoutUpdated(nativeAdHolder);
        }
    }

    @Override
    public final void onFailure(String errStr) {
        bb.i_2.e(errStr, "errorMsg");
        // Retries only when index is before the last holder, so the last or an empty list stops.
        int size = this.owner.adHolders.size() - 1;
        int i = this.index;
        if (i < size) {
            this.owner.showNativeAd(this.fragment, this.iterator, this.container, this.enterAnim, this.exitAnim, this.listener);
        }
    }

    @Override
    public final void onCancel() {
    }
}
