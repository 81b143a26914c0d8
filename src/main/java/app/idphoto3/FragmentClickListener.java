/*
 * Click handler shared by four ID photo screens, where kind picks both the fragment class expected
 * and the action. The trim screen opens its dialog unless it is saving, while the print preview,
 * specific and specifications screens each go back from their current screen.
 */
package app.idphoto3;

import android.view.View;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import com.fenvaro.photos.id.fragment.SpecificFragment;
import com.fenvaro.photos.id.fragment.SpecificationsFragment;

import app.editor.BaseFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseFragment fragment;

    public FragmentClickListener(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        // Each arm casts the stored fragment, so the kind given at construction must match the
        // fragment passed with it or the click throws ClassCastException. Kinds above 2 or below 0
        // take the default arm.
        switch (kind) {

            case 0: {
                PhotoTrimFragment fragment = (PhotoTrimFragment) this.fragment;
                // Clicks during a save are ignored, so the dialog cannot open then.
                if (!fragment.isSaving) {
                    fragment.dialogHelper.show();
                }
                return;
            }

            case 1: {
                androidx.navigation.Navigation.findNavController(((PrintPreviewFragment) this.fragment).requireActivity(), com.fenvaro.photos.id.R.id.nav_host_fragment).navigateUp();
                return;
            }

            case 2: {
                androidx.navigation.NavController navController = ((SpecificFragment) this.fragment).getNavController();
                if (navController != null) {
                    navController.navigateUp();
                }
                return;
            }

            default: {
                ((SpecificationsFragment) this.fragment).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
