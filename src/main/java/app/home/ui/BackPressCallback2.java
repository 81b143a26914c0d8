/*
 * Handles the system back press for several screens, choosing the behaviour by kind and casting
 * owner to the type that kind expects. Several branches first close whatever is open on the
 * screen, such as selection mode, a loading or dialog helper, or a panel, and navigate only when
 * nothing is open, so one press undoes one layer. Some branches call setEnabled(false) after
 * leaving so that later presses reach the next callback or the activity's default. The
 * AnnotationFragment branch disables the callback only briefly to pass the press on. The
 * SavedFragment branch also reads shared preferences cached in a2_2.o and may call a2_2.E.
 */
package app.home.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.dialog.LoadingHelper;
import media.BaseMediaFragment;
import media.MediaRunnable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Back-press handler shared by several screens; {@code kind} selects the screen. */
public final class BackPressCallback2 extends OnBackPressedCallback {
    /**
     * owner is cast according to kind, so it must be the type that kind expects or handling throws
     * ClassCastException. Any kind outside 0 to 12 (other than 2 and 4) is treated as a SpecificationsFragment.
     */
    public final int kind;
    public final Object owner;

    /**
     * Starts enabled, so the dispatcher delivers back presses here as soon as the callback is
     * registered.
     */
    public BackPressCallback2(int kind, Object owner) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Starts disabled, so no press reaches this callback until setEnabled(true) is called.
     */
    public BackPressCallback2(int kind, Object owner, boolean z) {
        super(false);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        // Kinds 2 and 4 have no case of their own and run the default branch.
        switch (kind) {
            case 0: {
                PhotoSelectionFragment fragment = (PhotoSelectionFragment) owner;
                // A press while selecting only leaves selection mode, and the next press navigates
                // up.
                if (fragment.selectionMode) {
                    fragment.setSelectionMode(false);
                } else if (fragment.getNavController() != null) {
                    fragment.getNavController().navigateUp();
                }
                break;
            }

            case 1: {
                // The function receives this callback as its argument.
                Function1 callback = (Function1) owner;
                callback.invoke(this);
                break;
            }

            case 3: {
                NavController navController = ((CountriesFragment) owner).getNavController();
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            }

            case 5: {
                ((NavController) owner).popBackStack();
                break;
            }

            case 6: {
                BaseMediaFragment fragment = (BaseMediaFragment) owner;
                // Outside select mode the press is consumed and nothing happens, because an
                // enabled callback keeps the dispatcher from running the default back behaviour.
                // In select mode the work is posted to the main handler and the callback is
                // disabled, so the next press goes to the next handler.
                if (fragment.isSelectMode()) {
                    fragment.mainHandler.post(new MediaRunnable(fragment, 1));
                    setEnabled(false);
                }
                break;
            }

            case 7: {
                AnnotationFragment fragment = (AnnotationFragment) owner;
                // When the fragment is attached, each press toggles the loading helper: a showing
                // one is hidden, otherwise it is shown.
                if (fragment.isAdded()) {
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
                    // Disabling first makes the activity's back dispatch skip this callback, so
                    // onBackPressed does not call straight back into this method. Re-enabling
                    // afterwards restores interception for later presses.
                    setEnabled(false);
                    FragmentActivity component = fragment.getActivity();
                    if (component != null) {
                        component.onBackPressed();
                    }
                    setEnabled(true);
                }
                break;
            }

            case 8: {
                Fragment fragment = (ChangeBackgroundFragment) owner;
                // A detached fragment has no activity to search, so the press is ignored.
                if (fragment.isAdded()) {
                    try {
                        // findNavController throws IllegalStateException when no NavController is
                        // set on that view. The exception is logged and the press is dropped.
                        Navigation.findNavController(fragment.requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                    } catch (IllegalStateException e) {
                        Log.e("ChangePhotoBackgroundFragment", "handleOnBackPressed: ", e);
                    }
                }
                break;
            }

            case 9: {
                IDPhotoItemFragment fragment = (IDPhotoItemFragment) owner;
                Bj binding = fragment.viewBinding;
                // A missing binding is reported through Intrinsics. The throw ends the branch there
                // in every case.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // 0 is View.VISIBLE. The panel is animated closed only when both checked views are
                // shown, and the screen still navigates up in the same press.
                if (((View) binding.g).getVisibility() == 0) {
                    Bj binding2 = fragment.viewBinding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    if (((PhotoItemDetailView) ((DelegateHolder) binding2.f).value).getVisibility() == 0) {
                        fragment.animatePanel(false);
                    }
                }
                NavController navController = fragment.getNavController();
                if (navController != null) {
                    navController.navigateUp();
                }
                // Disabled after leaving so that any further press goes to the next handler.
                setEnabled(false);
                break;
            }

            case 10: {
                PhotoTrimFragment fragment = (PhotoTrimFragment) owner;
                if (fragment.isAdded()) {
                    // Toggles the dialog: a showing dialog is hidden, otherwise it is shown. A
                    // detached fragment ignores the press.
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
                // Checked in order: first the paper list panel, shown by the dim view, then the
                // quantity panel, then leaving. While animating is true, a press with a panel open
                // is swallowed without effect.
                if (fragment.dimView.getVisibility() == 0) {
                    if (!fragment.animating) {
                        fragment.animatePaperListPanel(false);
                    }
                } else if (fragment.quantityPanel.getVisibility() == 0) {
                    if (!fragment.animating) {
                        fragment.animateQuantityPanel(false);
                    }
                } else {
                    Navigation.findNavController(fragment.requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                    // Disabled after navigating up so that a repeated press is not handled by this
                    // screen again.
                    setEnabled(false);
                }
                break;
            }

            case 12: {
                SavedFragment fragment = (SavedFragment) owner;
                if (fragment.getNavController() != null) {
                    // With inclusive false, popBackStack pops until that destination is on top and
                    // keeps it.
                    fragment.getNavController().popBackStack(2131296999, false);
                }

                FragmentActivity activity = fragment.requireActivity();
                // The preferences are loaded once and cached in a2_2.o for later presses.
                if (a2_2.o == null) {
                    a2_2.o = PreferenceManager.getDefaultSharedPreferences(activity);
                }

                boolean rateEnabled;
                SharedPreferences prefs = a2_2.o;
                if (prefs != null) {
                    // A stored true under APP_RATE turns the prompt off. A missing key reads as
                    // false, so the prompt stays on.
                    rateEnabled = !prefs.getBoolean("APP_RATE", false);
                } else {
                    rateEnabled = true;
                }

                // Offer the rate dialog on every other visit
                if (rateEnabled && !a2_2.s) {
                    SharedPreferences prefs2 = a2_2.o;
                    // Example: a stored count of 3 gives remainder 1 and calls a2_2.E, while 4 or
                    // a missing key (0) gives 0 and skips it. This branch only reads the count and
                    // never changes it, and it runs only while a2_2.s is false.
                    long count = prefs2.getLong("rate_dialog_showed_count", 0L);
                    long remainder = count % 2L;
                    if (remainder != 0L) {
                        a2_2.E(activity);
                    }
                }
                break;
            }

            default: {
                SpecificationsFragment fragment = (SpecificationsFragment) owner;
                NavController navController = fragment.getNavController();
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            }
        }
    }
}
