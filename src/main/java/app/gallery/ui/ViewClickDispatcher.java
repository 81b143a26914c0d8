/*
 * Routes clicks from many unrelated views through one listener class. The integer kind chosen at
 * construction selects a branch, and that branch casts the holder to the type it expects. Branches
 * close screens or navigate back, toggle date picker and text field states, run a dialog action,
 * or show a loading indicator. A holder whose type doesn't match its kind throws
 * ClassCastException on click. Any kind without its own case falls to the default branch.
 */
package app.gallery.ui;

import app.home.ui.PhotoSelectionFragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.fenvaro.photos.id.activity.LaunchActivity;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.common.ui.fragment.SettingFragment;
import com.fenvaro.photos.id.fragment.AnnotationFragment;

import databinding.FragmentAnnotationBinding;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import app.launch.BottomSheetView;
import app.ui.AboutUsFragment;
import app.dialog.DialogHolder;
import app.dialog.DialogAction;
import app.dialog.LoadingHelper;
import android.app.Dialog;
import android.app.Activity;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.t_2;
import com.google.android.material.textfield.s_2;

import app.ads.listener.ClickCallback;
import app.dialog.fragment.DialogFragmentHolder;
import app.util.lambda.ActivityProvider;

// Dispatches a view click to the handler selected by kind, acting on holder.
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Kind values are sparse, from 2 to 28. For example, kind 15 has no case and so clears the
     * annotation text field.
     */
    public final int kind;
    /**
     * Cast again on every click. Only kind 2 checks it for null; every other branch dereferences
     * it.
     */
    public final Object holder;

    public ViewClickDispatcher(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                ClickCallback callback = (ClickCallback) this.holder;
                if (callback != null) {
                    callback.onClicked();
                }
                break;
            }
            case 6: {
                t_2 picker = (t_2) this.holder;
                // X1's enabled state comes from B0().O() and is read before V1 is toggled and the
                // mode flips.
                picker.X1.setEnabled(picker.B0().O());
                picker.V1.toggle();
                // switches the mode between 1 and 0
                picker.K1 = picker.K1 == 1 ? 0 : 1;
                // F0 and E0 run after the flip, so they see the new K1 and the toggled V1.
                picker.F0(picker.V1);
                picker.E0();
                break;
            }
            case 7: {
                com.google.android.material.textfield.c_2 delegate = (com.google.android.material.textfield.c_2) this.holder;
                EditText editText = delegate.i;
                // Without an attached EditText the click does nothing. Otherwise q() runs even
                // when getText returned null and nothing was cleared.
                if (editText != null) {
                    Editable editable = editText.getText();
                    if (editable != null) {
                        editable.clear();
                    }
                    delegate.q();
                }
                break;
            }
            case 8: {
                com.google.android.material.textfield.i_2 delegate = (com.google.android.material.textfield.i_2) this.holder;
                delegate.u();
                break;
            }
            case 9: {
                s_2 delegate = (s_2) this.holder;
                TextView editText = delegate.f;
                if (editText != null) {
                    // The caret position is saved so it can be put back after the transformation
                    // method changes. getSelectionEnd returns -1 when there is no selection, and
                    // the check below skips restoring in that case.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentEditText = delegate.f;
                    // A masked field becomes plain text, and any other state, including having no
                    // method, becomes masked.
                    if (currentEditText != null && (currentEditText.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        delegate.f.setTransformationMethod(null);
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.q();
                }
                break;
            }
            case 19: {
                DialogFragmentHolder fragment = (DialogFragmentHolder) this.holder;
                // If z() returns null the click has no effect.
                Activity activity = fragment.z();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 22: {
                ActivityProvider provider = (ActivityProvider) this.holder;
                FragmentActivity activity = provider.z();
                // If z() returns null the click has no effect.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 3: {
                PhotoSelectionFragment fragment = (PhotoSelectionFragment) this.holder;
                // requireActivity throws IllegalStateException if the fragment is not attached.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4: {
                BottomSheetView sheet = (BottomSheetView) this.holder;
                // The sheet must also be a LaunchActivity, which serves as the Context that starts
                // the privacy screen.
                Context context = (LaunchActivity) sheet;
                Intent intent = new Intent(context, PrivacyActivity.class);
                // Passes the policy address to the privacy screen as the privacy_url extra.
                if (!TextUtils.isEmpty("https://privacy.example/policy")) {
                    intent.putExtra("privacy_url", "https://privacy.example/policy");
                }
                context.startActivity(intent);
                break;
            }
            case 5: {
                IDPhotoViewActivity activity = (IDPhotoViewActivity) this.holder;
                activity.finishAfterTransition();
                break;
            }
            case 10: {
                AboutUsFragment fragment = (AboutUsFragment) this.holder;
                // The boolean result of navigateUp is ignored.
                Navigation.findNavController(fragment.requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                break;
            }
            case 11: {
                ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) this.holder;
                Navigation.findNavController(fragment.requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                break;
            }
            case 12: {
                CountriesFragment fragment = (CountriesFragment) this.holder;
                // The keyboard is hidden before the back press removes the screen.
                fragment.hideKeyboard();
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 13: {
                PositionAdjustFragment fragment = (PositionAdjustFragment) this.holder;
                Navigation.findNavController(fragment.requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                break;
            }
            case 14: {
                SettingFragment fragment = (SettingFragment) this.holder;
                NavController navController = fragment.getNavController();
                // A null controller makes the click do nothing.
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            }
            case 21: {
                DialogHolder dialogHolder = (DialogHolder) this.holder;
                Dialog dialog = dialogHolder.dialog;
                // The dialog is cancelled only while it is showing. The action then runs with the
                // payload either way, including when there is no dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                ((DialogAction) dialogHolder.action).run(dialogHolder.payload);
                break;
            }
            case 28: {
                AnnotationFragment fragment = (AnnotationFragment) this.holder;
                LoadingHelper loadingHelper = fragment.loadingHelper;
                // Shows the loading helper only when it exists and is not already showing, so
                // repeated clicks do not show it again. A null helper leaves the click without
                // effect.
                if (loadingHelper == null || !loadingHelper.isShowing()) {
                    LoadingHelper loadingHelper2 = fragment.loadingHelper;
                    if (loadingHelper2 != null) {
                        loadingHelper2.show();
                    }
                }
                break;
            }
            default: {
                // Every other kind lands here and must hold a FragmentAnnotationBinding whose d
                // is an AppCompatEditText.
                FragmentAnnotationBinding wrapper = (FragmentAnnotationBinding) this.holder;
                ((AppCompatEditText) wrapper.d).setText("");
                break;
            }
        }
    }
}
