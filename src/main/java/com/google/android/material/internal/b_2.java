package com.google.android.material.internal;

import android.app.Application;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.fragment.StartGuideFragment;

import java.security.SecureRandom;

import app.ads.promotion.AdsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import listener.ZoomListener;

/** Shared delegate whose behaviour is selected by the kind passed to its constructor. */
public final class b_2 implements ZoomListener {
    /** Selects which behaviour the shared callbacks run. */
    public final int X;
    /** Object the callbacks act on. */
    public Object Y;

    public b_2(int kind, Object target) {
        this.X = kind;
        this.Y = target;
    }

    /** Returns a random positive, non-zero key id. */
    public static int M() {
        SecureRandom secureRandom = new SecureRandom();
        byte[] bytes = new byte[4];
        int value = 0;
        // Zero is redrawn, so the id returned is at least 1.
        while (value == 0) {
            secureRandom.nextBytes(bytes);
            // Masking the first byte with 127 clears the sign bit, so the range is 0 to 2^31-1.
            // For example, bytes 0xFF,0,0,1 give 0x7F000001.
            value = ((bytes[0] & Byte.MAX_VALUE) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        return value;
    }

    public static b_2 L(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean heading, boolean selected) {
        return new b_2(25, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    public void E(boolean enabled) {}

    public void b(Object result) {
        Void value = (Void) result;
    }

    public Bundle w(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Bundle bundle = new Bundle();
        int itemId = item.getItemId();
        IDPhotoChangeBgView changeBgView = (IDPhotoChangeBgView) this.Y;
        // Only these two menu ids fill the bundle. Any other item gets an empty bundle.
        if (itemId == 2131296648) {
            bundle.putParcelable("backgroundColor", changeBgView.getBackgroundColor());
        } else if (itemId == 2131296644) {
            bundle.putInt("borderStroke", changeBgView.getBorderSize());
            bundle.putInt("borderColor", changeBgView.getBorderColor());
        }
        return bundle;
    }

    public void f(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    public void e() {
        ((Function0) this.Y).invoke();
    }

    public void d(View view) {}

    public void o() {}

    public void c() {
        StartGuideFragment startGuideFragment = (StartGuideFragment) this.Y;
        FrameLayout guide_container = startGuideFragment.getGuideContainer();
        FragmentActivity activity = startGuideFragment.getActivity();
        if (activity != null) {
            Application application = activity.getApplication();
            // Runs only while the fragment has an activity, and the guide container is passed as
            // is.
            AdsManager.instanceHolder.getInstance(application).showNativeAdWithBorder(activity, guide_container, 0, false, null);
        }
    }
}
