package app.clothes.editor;

import android.content.DialogInterface;
import android.util.Log;

import addon.AddonState;
import addon.InstallingState;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import app.idphoto.di.AddonManager;
import app.idphoto.di.AnalyticsNavigator;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import app.cloth.AutoClothViewModel;

import xc.k0_2;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                List list = EditorClothesSubFragment.genders;
                EditorClothesSubFragment editorClothesSubFragment = (EditorClothesSubFragment) this.target;
                AutoClothViewModel viewModel = editorClothesSubFragment.getViewModel();
                AddonManager addonManager = viewModel.addonComponent;
                // With a purchase already present, the install is skipped, but the analytics event
                // below is still logged.
                if (!addonManager.hasPurchase) {
                    // atomically switch the addon state to "installing"
                    k0_2 stateFlow;
                    Object current;
                    // Compare-and-set loop: if another writer changed the state between read and
                    // set, it rereads and retries until the installing state is stored.
                    do {
                        stateFlow = viewModel.addonStateFlow;
                        current = stateFlow.i();
                        AddonState state = (AddonState) current;
                    } while (!stateFlow.h(current, new InstallingState(viewModel.getApplication())));
                    h2.d_2 requestBuilder = new h2.d_2(19);
                    ((ArrayList) requestBuilder.Y).add(addonManager.label);
                    h2.k_2 request = new h2.k_2(requestBuilder);
                    o7.q_2 installTask = (o7.q_2) addonManager.installManager.a(request);
                    installTask.getClass();
                    k2.b_2 mainExecutor = o7.j_2.a;
                    // All three listeners run on the same main executor.
                    installTask.c(mainExecutor, addonManager.items);
                    installTask.b(mainExecutor, addonManager.resolver);
                    installTask.a(mainExecutor, addonManager.retryTask);
                }
                AnalyticsNavigator uiCallback = editorClothesSubFragment.uiCallback;
                if (uiCallback != null) {
                    uiCallback.logEvent(editorClothesSubFragment.n0(), "auto_cloth_addon_install", null);
                    break;
                } else {
                    bb.i_2.i("uiCallback");
                    throw null;
                }
            case 1:
                FeedbackActivity.onDialogButtonClick((FeedbackActivity) this.target, dialogInterface, i);
                break;
            case 2:
                com.google.android.play.core.appupdate.e_2 updateManager = (com.google.android.play.core.appupdate.e_2) (com.google.android.play.core.appupdate.b_2) this.target;
                String packageName = updateManager.c.getPackageName();
                com.google.android.play.core.appupdate.j_2 updateService = updateManager.a;
                R7.q_2 connection = updateService.a;
                // Without a connection, error -9 is logged and reported and no update is
                // attempted. The dialog is still dismissed below.
                if (connection == null) {
                    Object[] args = {-9};
                    L8.a_2 logger = com.google.android.play.core.appupdate.j_2.e;
                    logger.getClass();
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", L8.a_2.h(logger.a, "onError(%d)", args));
                    }
                    K3.a_2.i(new K6.k_2(-9));
                } else {
                    Object[] args = {packageName};
                    com.google.android.play.core.appupdate.j_2.e.g("completeUpdate(%s)", args);
                    o7.i_2 taskSource = new o7.i_2();
                    com.google.android.play.core.appupdate.f_2 completeCall = new com.google.android.play.core.appupdate.f_2(updateService,
                            taskSource, taskSource, packageName, 1);
                    com.google.android.play.core.appupdate.f_2 connectedCall = new com.google.android.play.core.appupdate.f_2(connection,
                            taskSource, taskSource, completeCall, 2);
                    // The completion call is posted to the connection's handler rather than run on
                    // the click thread.
                    connection.a().post(connectedCall);
                }
                dialogInterface.dismiss();
                break;
            default:
                ((Nc.q_2) this.target).b();
                dialogInterface.dismiss();
                break;
        }
    }
}
