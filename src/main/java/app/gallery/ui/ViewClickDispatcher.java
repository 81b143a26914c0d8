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

// Dispatches a view click to the handler selected by kind, acting on holder.
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * The kind picks the switch case and fixes what holder must be; a mismatched pair throws
     * ClassCastException only when the click arrives, not at construction.
     */
    public final int kind;
    public final Object holder;

    public ViewClickDispatcher(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3: {
                PhotoSelectionFragment fragment = (PhotoSelectionFragment) this.holder;
                // Routes through the back dispatcher so registered back callbacks run rather than
                // the fragment closing directly.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 4: {
                BottomSheetView sheet = (BottomSheetView) this.holder;
                // The sheet must also be a LaunchActivity; it serves as the Context that starts
                // PrivacyActivity.
                Context context = (LaunchActivity) sheet;
                Intent intent = new Intent(context, PrivacyActivity.class);
                // The policy address is added as the privacy_url extra only when it is non-empty.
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
                // The keyboard is hidden before going back so it is not left open over the
                // previous screen.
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
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            }
            case 21: {
                DialogHolder dialogHolder = (DialogHolder) this.holder;
                Dialog dialog = dialogHolder.dialog;
                // The dialog is cancelled only if it is showing, and the action then runs with the
                // payload even when there is no dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
                ((DialogAction) dialogHolder.action).run(dialogHolder.payload);
                break;
            }
            case 28: {
                AnnotationFragment fragment = (AnnotationFragment) this.holder;
                LoadingHelper loadingHelper = fragment.loadingHelper;
                // Shows loading only when it is not already showing; a null helper does nothing.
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
