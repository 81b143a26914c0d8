/*
 * Dialog button handler whose action is chosen by kind, and target is cast to the type that kind
 * needs. Kind 0 starts a module install for an EditorClothesSubFragment's AutoClothViewModel and
 * logs an event. Kind 1 forwards the click to FeedbackActivity. Kind 2 completes an
 * AppUpdateManager update. Any other kind runs a Runnable. Kind 2 and the default case also
 * dismiss the dialog.
 */
package app.clothes.editor;

import android.content.DialogInterface;
import android.util.Log;

import app.idphoto.addon.AddonState;
import app.idphoto.addon.AddonInstallingState;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorClothesSubFragment;

import app.idphoto.di.AddonManager;
import app.idphoto.di.AnalyticsNavigator;

import java.util.ArrayList;
import java.util.List;

import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;

import app.cloth.AutoClothViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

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
                AddonManager addonManager = viewModel.getAddonComponent();
                // The install starts only when no purchase is recorded. The analytics event below
                // is logged either way.
                if (!addonManager.hasPurchase) {
                    // atomically switch the addon state to "installing"
                    MutableStateFlow stateFlow;
                    Object current;
                    // Retries if another writer changes the state between the read and the
                    // compareAndSet. The value read is not examined, so any prior state is
                    // replaced by installing.
                    do {
                        stateFlow = viewModel.getAddonState();
                        current = stateFlow.getValue();
                        AddonState state = (AddonState) current;
                    } while (!stateFlow.compareAndSet(current, AddonInstallingState.INSTANCE));
                    SplitInstallRequest.Builder requestBuilder = SplitInstallRequest.newBuilder();
                    // The request names a single module, taken from addonManager.label.
                    requestBuilder.addModule(addonManager.label);
                    SplitInstallRequest request = requestBuilder.build();
                    Task<Integer> installTask = addonManager.installManager.startInstall(request);
                    // Dereferences the task, so a null task throws NullPointerException before any
                    // listener is added.
                    installTask.getClass();
                    // All three listeners run on the main thread. Success, failure and completion
                    // each go to a separate AddonManager field.
                    java.util.concurrent.Executor mainExecutor = TaskExecutors.MAIN_THREAD;
                    installTask.addOnSuccessListener(mainExecutor, addonManager.items);
                    installTask.addOnFailureListener(mainExecutor, addonManager.resolver);
                    installTask.addOnCompleteListener(mainExecutor, addonManager.retryTask);
                }
                AnalyticsNavigator uiCallback = editorClothesSubFragment.uiCallback;
                // uiCallback is a late-initialised property. When it is null, the Kotlin helper
                // throws UninitializedPropertyAccessException instead of logging.
                if (uiCallback != null) {
                    uiCallback.logEvent(editorClothesSubFragment.requireContext(), "auto_cloth_addon_install", null);
                    break;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("uiCallback");
                    throw null;
                }
            case 1:
                // Passes the dialog and the button index through unchanged.
                FeedbackActivity.onDialogButtonClick((FeedbackActivity) this.target, dialogInterface, i);
                break;
            case 2:
                // Installs the downloaded app update.
                ((com.google.android.play.core.appupdate.AppUpdateManager) this.target).completeUpdate();
                dialogInterface.dismiss();
                break;
            // For any kind above 2, target must be a Runnable. It runs before the dialog is
            // dismissed.
            default:
                ((Runnable) this.target).run();
                dialogInterface.dismiss();
                break;
        }
    }
}
