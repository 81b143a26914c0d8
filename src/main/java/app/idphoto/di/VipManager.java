/*
 * Process-wide VIP status holder. When the class loads, it reads the flag once from default shared
 * preferences under isVipNow and exposes it as a read-only StateFlow. refreshAdBanner starts a
 * coroutine in a view lifecycle's scope that runs a LifecycleCollector with the banner layout, ad
 * type and fragment.
 */
package app.idphoto.di;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fenvaro.photos.id.IDPhotoApplication;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import net.fenvaro.android.xmlparser.application.AbstractApplication;

public final class VipManager {
    public static final VipManager INSTANCE = new VipManager();
    public static final SharedPreferences prefs;
    public static final MutableStateFlow vipState;
    public static final StateFlow vipFlow;
    public static IDPhotoApplication application;

    static {
        // The static block runs on first use of VipManager and reads preferences through
        // AbstractApplication.getApplication(), so that application must be available by then.
        prefs = PreferenceManager.getDefaultSharedPreferences(AbstractApplication.getApplication());
        vipState = StateFlowKt.MutableStateFlow(prefs.getBoolean("isVipNow", false));
        // asStateFlow hides the mutable type, so code reading vipFlow cannot set the value; all
        // writes go through vipState.
        vipFlow = FlowKt.asStateFlow(vipState);
    }

    public static void refreshAdBanner(LifecycleOwner viewLifecycleOwner, ViewGroup adLayout, int i, Fragment fragment) {
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LifecycleCollector(viewLifecycleOwner, adLayout, i, fragment, null));
    }
}
