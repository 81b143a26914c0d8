package app.gallery.ui;

import app.search.SearchInputView;

import app.home.ui.PhotoSelectionFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.l_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.c1;
import androidx.lifecycle.i0_2;

import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar;
import com.fenvaro.photos.id.activity.LaunchActivity;
import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;
import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;
import com.fenvaro.photos.id.common.ui.fragment.SettingFragment;
import com.fenvaro.photos.id.common.ui.fragment.ShootingGuideLineFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;
import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBorderSubFragment;
import com.fenvaro.photos.id.common.ui.widget.AutoClothesAddonTips;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.google.android.gms.internal.play_billing.z_2;
import com.google.android.material.datepicker.t_2;
import com.google.android.material.textfield.s_2;

import app.clothes.editor.ClothesEditorFragment;

import java.util.ArrayList;

import app.cloth.ApplyColorCoroutine;
import app.cloth.BackgroundViewModel;

import app.navigation.BackNavigator;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import app.util.Coroutines;

import app.album.SelectFragmentLambda;
import app.album.SpecificFragmentLambda;
import app.album.SelectListFragment;
import app.album.select.SelectCallbackHolder;
import app.album.item.AlbumItemHolder;

import app.ads.listener.ClickCallback;
import app.ads.AdResult;
import app.ui.sheet.BottomSheetView;
import app.ui.AboutUsFragment;
import app.gallery.listener.DetailControlListener;
import app.gallery.listener.ItemListener;
import app.dialog.fragment.DialogFragmentHolder;
import app.dialog.DialogHolder;
import app.dialog.DialogAction;
import app.dialog.LoadingHelper;
import app.holder.ItemHolder;
import app.recycle.DelegateHolder;
import app.capture.CaptureHelper;
import app.permission.PermissionHelper;
import app.util.lambda.ActivityProvider;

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
            case 0: {
                DetailBottomControlBar bar = (DetailBottomControlBar) this.holder;
                // A null view gives a null id, which matches no button, so the click is ignored.
                Integer viewId = view == null ? null : Integer.valueOf(view.getId());
                // ids of the bar's action buttons
                if (viewId == null || viewId.intValue() != 2131296563) {
                    if (viewId == null || viewId.intValue() != 2131296559) {
                        if (viewId == null || viewId.intValue() != 2131296558) {
                            if (viewId != null && viewId.intValue() == 2131296562) {
                                DetailControlListener listener = bar.controlListener;
                                if (listener != null) {
                                    listener.onMoreClick(view);
                                }
                            }
                        } else {
                            DetailControlListener listener = bar.controlListener;
                            if (listener != null) {
                                listener.onDeleteClick();
                            }
                        }
                    } else {
                        DetailControlListener listener = bar.controlListener;
                        if (listener != null) {
                            listener.onEditClick();
                        }
                    }
                } else {
                    DetailControlListener listener = bar.controlListener;
                    if (listener != null) {
                        listener.onShareClick();
                    }
                }
                break;
            }
            case 1: {
                SearchInputView dialog = (SearchInputView) this.holder;
                dialog.cancel();
                break;
            }
            case 2: {
                ClickCallback callback = (ClickCallback) this.holder;
                if (callback != null) {
                    callback.onClicked();
                }
                break;
            }
            case 3: {
                PhotoSelectionFragment fragment = (PhotoSelectionFragment) this.holder;
                // Routes through the back dispatcher so registered back callbacks run rather than
                // the fragment closing directly.
                fragment.m0().getOnBackPressedDispatcher().b();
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
            case 6: {
                t_2 picker = (t_2) this.holder;
                // X1 is enabled from the current B0() state before the toggle and mode flip.
                picker.X1.setEnabled(picker.B0().O());
                picker.V1.toggle();
                // switches the mode between 1 and 0
                picker.K1 = picker.K1 == 1 ? 0 : 1;
                picker.F0(picker.V1);
                picker.E0();
                break;
            }
            case 7: {
                com.google.android.material.textfield.c_2 delegate = (com.google.android.material.textfield.c_2) this.holder;
                EditText editText = delegate.i;
                if (editText != null) {
                    Editable editable = editText.getText();
                    // The text is cleared only when getText() is non-null, but q() runs whenever
                    // the field exists.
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
                    // The caret is saved before swapping the transformation method and restored
                    // afterwards so the toggle does not move it. A negative value means there is
                    // no selection to restore.
                    int selectionEnd = editText.getSelectionEnd();
                    TextView currentEditText = delegate.f;
                    // Masked text becomes plain, and anything else, including no method, becomes
                    // masked.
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
            case 10: {
                AboutUsFragment fragment = (AboutUsFragment) this.holder;
                z_2.h(fragment.m0()).c();
                break;
            }
            case 11: {
                ChangeBgPositionFragment fragment = (ChangeBgPositionFragment) this.holder;
                z_2.h(fragment.m0()).c();
                break;
            }
            case 12: {
                CountriesFragment fragment = (CountriesFragment) this.holder;
                // The keyboard is hidden before going back so it is not left open over the
                // previous screen.
                fragment.hideKeyboard();
                fragment.m0().getOnBackPressedDispatcher().b();
                break;
            }
            case 13: {
                PositionAdjustFragment fragment = (PositionAdjustFragment) this.holder;
                z_2.h(fragment.m0()).c();
                break;
            }
            case 14: {
                SettingFragment fragment = (SettingFragment) this.holder;
                BackNavigator navController = fragment.navController;
                if (navController != null) {
                    navController.navigateBack();
                }
                break;
            }
            case 15: {
                ShootingGuideLineFragment fragment = (ShootingGuideLineFragment) this.holder;
                z_2.h(fragment.m0()).c();
                break;
            }
            case 16: {
                EditorBeautySubFragment fragment = (EditorBeautySubFragment) this.holder;
                // Resets beauty intensity to zero.
                fragment.applyIntensity(0);
                break;
            }
            case 17: {
                EditorBorderSubFragment fragment = (EditorBorderSubFragment) this.holder;
                ProgressBar seekBar = fragment.seekBar;
                if (seekBar != null) {
                    // Resets the stroke bar to the fragment's defaultStroke; nothing happens if
                    // the bar is not bound.
                    seekBar.setProgress(fragment.defaultStroke);
                }
                break;
            }
            case 18: {
                ClothesEditorFragment fragment = (ClothesEditorFragment) this.holder;
                BackgroundViewModel viewModel = fragment.getViewModel();
                // The colour job is launched in the scope taken from the view model.
                Coroutines.launch(i0_2.i(viewModel), null, null, new ApplyColorCoroutine(viewModel, null), 3);
                break;
            }
            case 19: {
                DialogFragmentHolder fragment = (DialogFragmentHolder) this.holder;
                // Does nothing when z() returns null.
                Activity activity = fragment.z();
                if (activity != null) {
                    activity.finish();
                }
                break;
            }
            case 20: {
                AutoClothesAddonTips tips = (AutoClothesAddonTips) this.holder;
                // 8 is View.GONE, so the tips stop taking layout space as well as disappearing.
                tips.setVisibility(8);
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
            case 22: {
                ActivityProvider provider = (ActivityProvider) this.holder;
                l_2 activity = provider.z();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 23: {
                ItemHolder itemHolder = (ItemHolder) this.holder;
                if (view != null) {
                    int id = view.getId();
                    ImageView imageView = itemHolder.imageView;
                    ItemListener itemListener = itemHolder.listener;
                    // Both buttons pass the image view and absolute adapter position, and both are
                    // ignored unless selection is enabled.
                    if (id == 2131297101) {
                        if (itemHolder.selectionEnabled) {
                            itemListener.onItemClick(imageView, itemHolder.getAbsoluteAdapterPosition());
                        }
                    } else if (id == 2131296637 && itemHolder.selectionEnabled) {
                        itemListener.onItemActionClick(imageView, itemHolder.getAbsoluteAdapterPosition());
                    }
                }
                break;
            }
            case 24: {
                SelectCallbackHolder callbackHolder = (SelectCallbackHolder) this.holder;
                SelectFragmentLambda callback = (SelectFragmentLambda) callbackHolder.callback;
                // A missing callback makes the click a no-op.
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 25: {
                SelectCallbackHolder callbackHolder = (SelectCallbackHolder) this.holder;
                SpecificFragmentLambda callback = (SpecificFragmentLambda) callbackHolder.callback;
                if (callback != null) {
                    callback.run();
                }
                break;
            }
            case 26: {
                AlbumItemHolder itemHolder = (AlbumItemHolder) this.holder;
                DelegateHolder delegate = itemHolder.delegate;
                if (delegate != null) {
                    SelectListFragment instance = (SelectListFragment) delegate.target;
                    Context context = instance.B();
                    if (context != null) {
                        // capture right away when the camera permission is granted, else request permissions
                        String[] permissions = {"android.permission.CAMERA"};
                        ArrayList missing = new ArrayList();
                        String permission = permissions[0];
                        // A nonzero check result counts the permission as missing.
                        if (PermissionHelper.check(context, permission) != 0) {
                            missing.add(permission);
                        }
                        if (missing.size() == 0) {
                            // The returned name and Uri are kept on the fragment for when the
                            // capture returns. A null result leaves the earlier pending values as
                            // they are.
                            AdResult pair = CaptureHelper.startCapture(instance);
                            if (pair != null) {
                                instance.pendingName = (String) pair.first;
                                instance.pendingUri = (Uri) pair.second;
                            }
                        }
                        if (missing.size() != 0) {
                            // When camera access is missing, the whole REQUIRED_PERMISSIONS set is
                            // requested with code 22 instead of capturing.
                            instance.l0(22, SelectListFragment.REQUIRED_PERMISSIONS);
                        }
                    }
                }
                break;
            }
            case 27: {
                AlbumItemHolder itemHolder = (AlbumItemHolder) this.holder;
                DelegateHolder delegate = itemHolder.delegate;
                if (delegate != null) {
                    // The position is read at click time so it follows any moves in the adapter.
                    int position = itemHolder.getAbsoluteAdapterPosition();
                    ((SelectListFragment) delegate.target).getSelector().toggle(position);
                }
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
                // Every kind outside 0 to 28 lands here and must hold a c1 whose d is an
                // AppCompatEditText.
                c1 wrapper = (c1) this.holder;
                ((AppCompatEditText) wrapper.d).setText("");
                break;
            }
        }
    }
}
