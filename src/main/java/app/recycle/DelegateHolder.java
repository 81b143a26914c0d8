package app.recycle;

import android.content.ClipData;
import android.graphics.drawable.Drawable;
import android.view.ContentInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import media.BaseMediaFragment;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import config.InterstitialCallback;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One type serving many callback roles. kind decides what value holds, and every method casts
 * value to its own expected type, so calling a method meant for another kind throws
 * ClassCastException.
 */
public final class DelegateHolder implements InterstitialCallback {
    public final int kind;
    public Object value;

    /**
     * kind 0: onCheckedChanged and onReady forward to this callback.
     */
    public DelegateHolder(Function1 callback) {
        this.kind = 0;
        this.value = callback;
    }

    /**
     * Kind 7 holds a one-shot latch and 19 leaves value null.
     */
    public DelegateHolder(int kindCase) {
        kind = kindCase;
        switch (kindCase) {
            case 7:
                this.value = new CountDownLatch(1);
                return;
            case 19:
                return;
        }
    }

    /**
     * value is stored as given and must match what the methods for this kind cast it to.
     */
    public DelegateHolder(int kindCase, Object valueParam) {
        kind = kindCase;
        this.value = valueParam;
    }

    /**
     * kind 18. getClass() makes a null info throw NullPointerException here.
     */
    public DelegateHolder(ContentInfo info) {
        kind = 18;
        info.getClass();
        this.value = (ContentInfo) info;
    }

    public void onCheckedChanged(boolean z) {
        Boolean checked = z;
        ((Function1) value).invoke(checked);
    }

    public boolean isSelectable(int i) {
        return true;
    }

    public int getSpanCount() {
        // 0 until the fragment has a layout manager.
        GridLayoutManager layoutManager = ((BaseMediaFragment) value).layoutManager;
        return layoutManager != null ? layoutManager.getSpanCount() : 0;
    }

    public void onReset() {
    }

    public ClipData a() {
        return ((ContentInfo) value).getClip();
    }

    /**
     * b, c and m all release the same count-1 latch, so the first call frees waiters and later
     * calls do nothing.
     */
    public void b(Object obj) {
        ((CountDownLatch) value).countDown();
    }

    public void c() {
        ((CountDownLatch) value).countDown();
    }

    public void onReady() {
        Boolean ready = Boolean.TRUE;
        ((Function1) value).invoke(ready);
    }

    public int g() {
        return ((ContentInfo) value).getSource();
    }

    public int h() {
        return ((ContentInfo) value).getFlags();
    }

    public ContentInfo k() {
        return (ContentInfo) value;
    }

    public void m(Exception exc) {
        ((CountDownLatch) value).countDown();
    }

    public boolean isPositionSelected(int i) {
        return ((BaseMediaFragment) value).isItemSelected(i);
    }

    public void onAdClosed() {
        ((IDPhotoItemFragment) value).openPhotoFile();
    }

    public RequestBuilder getRequestBuilder() {
        RequestBuilder requestBuilder = ((BaseMediaFragment) value).glideRequests;
        // A null field ends in a throw.
        if (requestBuilder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRequestBuilder");
            throw null;
        }
        return requestBuilder;
    }

    public boolean isSelectionEnabled() {
        return ((BaseMediaFragment) value).isWideLayout;
    }

    public boolean isEditMode() {
        return ((BaseMediaFragment) value).hasFooter();
    }

    /**
     * Only kind 18 has a custom form. Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 18:
                return "ContentInfoCompat{" + ((ContentInfo) value) + "}";
            default:
                return super.toString();
        }
    }

    public Drawable getPlaceholder() {
        return ((BaseMediaFragment) value).placeholderDrawable;
    }

    public int getSelectedCount() {
        return ((BaseMediaFragment) value).getMaxSelectCount();
    }

    public boolean isInSelectMode() {
        return ((BaseMediaFragment) value).isSelectMode();
    }
}
