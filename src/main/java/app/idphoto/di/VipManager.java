package app.idphoto.di;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.i0_2;

import com.fenvaro.photos.id.IDPhotosApplication;

import app.editor.BaseFragment;
import app.webview.TypedHolder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import uc.w_2;

public final class VipManager {
    public static final VipManager INSTANCE = new VipManager();
    public static final TypedHolder prefs;
    public static final MutableStateFlow vipState;
    public static final xc.S_2 vipFlow;
    public static IDPhotosApplication application;

    static {
        TypedHolder holder = TypedHolder.instance;
        prefs = holder;
        vipState = StateFlowKt.MutableStateFlow(((SharedPreferences) prefs.preferences).getBoolean("isVipNow", false));
        vipFlow = new xc.S_2(vipState);
    }

    public static void refreshAdBanner(i0_2 viewLifecycleOwner, ViewGroup adLayout, int i, BaseFragment fragment) {
        w_2.s(
                androidx.lifecycle.i0_2.g(viewLifecycleOwner),
                null,
                null,
                new LifecycleCollector(viewLifecycleOwner, adLayout, i, fragment, null),
                3);
    }
}
