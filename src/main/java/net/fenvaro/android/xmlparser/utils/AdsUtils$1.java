/*
 * Detaches a layout-change listener from its view group once the observed lifecycle owner is
 * destroyed; this takes effect only if an instance is added as an observer to that owner's
 * lifecycle.
 */
package net.fenvaro.android.xmlparser.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

//内存泄露优化方案
class AdsUtils$1  implements DefaultLifecycleObserver {
    public final ViewGroup layout;
    public final View.OnLayoutChangeListener layoutChangeListener;


    public AdsUtils$1(FrameLayout layout, View.OnLayoutChangeListener layoutChangeListener) {
        this.layout = layout;
        this.layoutChangeListener = layoutChangeListener;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Runs when the lifecycle reaches destroyed, so the layout stops holding and calling the
        // listener after the owner ends.
        layout.removeOnLayoutChangeListener(layoutChangeListener);
    }
}
