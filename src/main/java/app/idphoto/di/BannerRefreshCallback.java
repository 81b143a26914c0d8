/*
 * Flow collector that reacts to VIP-status values. When true arrives, it destroys the banner of
 * the held ad type in the held layout and hides that layout. False values are only logged.
 */
package app.idphoto.di;

import android.util.Log;
import android.view.ViewGroup;

import app.common.AdBannerUtils;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class BannerRefreshCallback implements FlowCollector {
    public final ViewGroup adLayout;
    public final int adType;
    public final Fragment fragment;

    public BannerRefreshCallback(ViewGroup viewGroup, int i, Fragment baseFragment) {
        this.adLayout = viewGroup;
        this.adType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a Boolean; anything else throws ClassCastException, and a
        // null value throws NullPointerException on unboxing.
        boolean isVip = ((Boolean) obj).booleanValue();
        Log.e("VipUtils", "VipUtils--refreshAd: " + isVip);
        if (isVip) {
            Log.e("VipUtils", "VipUtils--refreshAd: destroyBanner");
            LinkedHashSet banners = AdBannerUtils.shownAdIds;
            AdBannerUtils.destroyBanner(this.adType, this.adLayout, this.fragment);
            // 8 is View.GONE, so once the banner is destroyed the layout stops taking up space.
            this.adLayout.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
