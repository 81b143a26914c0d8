package app.home.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.i0_2;

import app.cloth.BackgroundLoadBlock;
import app.cloth.BackgroundViewModel;
import app.clothes.editor.ClothesEditorFragment;
import app.recycle.DelegateHolder;

import com.fenvaro.photos.id.common.ui.fragment.CountriesFragment;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import com.fenvaro.photos.id.fragment.SavedFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;
import com.google.android.gms.internal.ads.Bj;
import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.play_billing.z_2;

import loading.LoadingHelper;
import m1.y;
import media.BaseMediaFragment;
import media.MediaRunnable;
import uc.w_2;

/** Back-press handler shared by several screens; {@code kind} selects the screen. */
public final class BackPressCallback2 extends OnBackPressedCallback {
    /**
     * owner is cast according to kind, so it must be the type that kind expects or handling throws
     * ClassCastException. Any kind outside 0 to 12 is treated as a SpecificationsFragment.
     */
    public final int kind;
    public final Object owner;

    /**
     * Starts enabled, so it intercepts back presses as soon as it is registered.
     */
    public BackPressCallback2(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Starts disabled whatever z holds. It intercepts nothing until something enables it.
     */
    public BackPressCallback2(int kind, Object owner, boolean z) {
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                PhotoSelectionFragment fragment = (PhotoSelectionFragment) owner;
                // Leaving selection mode takes precedence and consumes the press without reaching
                // navController.
                if (fragment.selectionMode) {
                    fragment.setSelectionMode(false);
                } else if (fragment.navController != null) {
                    fragment.navController.c();
                }
                break;
            }

            case 1: {
                ab.b_2 callback = (ab.b_2) owner;
                callback.k(this);
                break;
            }

            case 2: {
                FragmentManager manager = (FragmentManager) owner;
                manager.y(true);

                if (manager.h_2.a) {
                    manager.P();
                } else {
                    manager.g.b();
                }
                break;
            }

            case 3: {
                y navController = ((CountriesFragment) owner).navController;
                if (navController != null) {
                    navController.c();
                }
                break;
            }

            case 4: {
                ClothesEditorFragment editorFragment = (ClothesEditorFragment) owner;
                BackgroundViewModel viewModel = editorFragment.getBackgroundViewModel();
                w_2.s(i0_2.i(viewModel), null, null, new BackgroundLoadBlock(viewModel, null), 3);
                break;
            }

            case 5: {
                ((y) owner).d();
                break;
            }

            case 6: {
                BaseMediaFragment fragment = (BaseMediaFragment) owner;
                // Outside select mode the press is consumed with no effect. After posting, the
                // callback disables itself so the next press falls through to the next handler.
                if (fragment.isSelectMode()) {
                    fragment.mainHandler.post(new MediaRunnable(fragment, 1));
                    setEnabled(false);
                }
                break;
            }

            case 7: {
                AnnotationFragment fragment = (AnnotationFragment) owner;
                if (fragment.O()) {
                    LoadingHelper helper = fragment.loadingHelper;
                    if (helper != null && helper.isShowing()) {
                        LoadingHelper showHelper = fragment.loadingHelper;
                        if (showHelper != null) {
                            showHelper.hide();
                        }
                    } else {
                        LoadingHelper showHelper = fragment.loadingHelper;
                        if (showHelper != null) {
                            showHelper.show();
                        }
                    }
                } else {
                    // Disabling first keeps the component's onBackPressed from dispatching
                    // straight back into this callback. Re-enabling afterwards lets later presses
                    // reach this fragment again.
                    setEnabled(false);
                    androidx.activity.l_2 component = fragment.z();
                    if (component != null) {
                        component.onBackPressed();
                    }
                    setEnabled(true);
                }
                break;
            }

            case 8: {
                Fragment fragment = (ChangeBackgroundFragment) owner;
                if (fragment.O()) {
                    // An IllegalStateException from this chain is logged and swallowed, so the
                    // press is consumed without crashing.
                    try {
                        z_2.h(fragment.m0()).c();
                    } catch (IllegalStateException e) {
                        Log.e("ChangePhotoBackgroundFragment", "handleOnBackPressed: ", e);
                    }
                }
                break;
            }

            case 9: {
                IDPhotoItemFragment fragment = (IDPhotoItemFragment) owner;
                Bj binding = fragment.binding;
                // A missing binding is reported through bb.i_2.i. The throw ends the branch there
                // in every case.
                if (binding == null) {
                    bb.i_2.i("viewBinding");
                    throw null;
                }
                // The panel closes only when both the container and the detail view are visible (0
                // is View.VISIBLE). Navigation and disabling follow either way.
                if (((View) binding.g).getVisibility() == 0) {
                    Bj binding2 = fragment.binding;
                    if (binding2 == null) {
                        bb.i_2.i("viewBinding");
                        throw null;
                    }
                    if (((PhotoItemDetailView) ((DelegateHolder) binding2.f).value).getVisibility() == 0) {
                        fragment.animatePanel(false);
                    }
                }
                y navController = fragment.navController;
                if (navController != null) {
                    navController.c();
                }
                setEnabled(false);
                break;
            }

            case 10: {
                PhotoTrimFragment fragment = (PhotoTrimFragment) owner;
                if (fragment.O()) {
                    // Each press toggles the dialog: a showing one is hidden, a hidden one is
                    // shown.
                    if (fragment.dialogHelper.isShowing()) {
                        fragment.dialogHelper.hide();
                    } else {
                        fragment.dialogHelper.show();
                    }
                }
                break;
            }

            case 11: {
                PrintPreviewFragment fragment = (PrintPreviewFragment) owner;
                // An open panel is closed first, one per press, and a press during an animation
                // does nothing. Only with both panels hidden does the screen leave and stop
                // intercepting.
                if (fragment.dimView.getVisibility() == 0) {
                    if (!fragment.animating) {
                        fragment.animatePaperListPanel(false);
                    }
                } else if (fragment.quantityPanel.getVisibility() == 0) {
                    if (!fragment.animating) {
                        fragment.animateQuantityPanel(false);
                    }
                } else {
                    z_2.h(fragment.m0()).c();
                    setEnabled(false);
                }
                break;
            }

            case 12: {
                SavedFragment fragment = (SavedFragment) owner;
                if (fragment.navController != null) {
                    p1.e_2 dialogHelper = fragment.navController.b;
                    if (dialogHelper.l(2131296999, false, false)) {
                        dialogHelper.b();
                    }
                }

                FragmentActivity activity = fragment.m0();
                // Preferences are loaded once and cached in a2_2.o for later calls.
                if (a2_2.o == null) {
                    a2_2.o = PreferenceManager.getDefaultSharedPreferences(activity);
                }

                boolean rateEnabled;
                SharedPreferences prefs = a2_2.o;
                // APP_RATE set to true turns the rate dialog off. Without preferences the dialog
                // counts as enabled.
                if (prefs != null) {
                    rateEnabled = !prefs.getBoolean("APP_RATE", false);
                } else {
                    rateEnabled = true;
                }

                // Offer the rate dialog on every other visit
                if (rateEnabled && !a2_2.s) {
                    SharedPreferences prefs2 = a2_2.o;
                    long count = prefs2.getLong("rate_dialog_showed_count", 0L);
                    // A stored count of 3 gives remainder 1 and the dialog is shown. A count of 4
                    // gives 0 and it is not.
                    long remainder = count % 2L;
                    if (remainder != 0L) {
                        a2_2.E(activity);
                    }
                }
                break;
            }

            default: {
                SpecificationsFragment fragment = (SpecificationsFragment) owner;
                y navController = fragment.navController;
                if (navController != null) {
                    navController.c();
                }
                break;
            }
        }
    }
}
