package app.idphoto.di;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that VipManager.refreshAdBanner starts in the view's lifecycle scope: it follows
 * the VIP state and takes the banner away once the user is VIP.
 */
public final class LifecycleCollector implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    public final LifecycleOwner owner;
    public final ViewGroup adLayout;
    public final int adType;
    public final Fragment fragment;

    public LifecycleCollector(LifecycleOwner owner, ViewGroup adLayout, int adType, Fragment fragment, Continuation continuation) {
        this.owner = owner;
        this.adLayout = adLayout;
        this.adType = adType;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        return VipManager.vipFlow.collect(new BannerRefreshCallback(adLayout, adType, fragment), continuation);
    }
}
